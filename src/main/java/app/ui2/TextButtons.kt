/*
 * Provides an outlined text button with haptic feedback, plus a cached close-icon vector.
 * TextButton wraps the Material3 OutlinedButton: it fixes the button's height, derives the border
 * colour from enabled, and pads the content with theme spacing. Every click first triggers the
 * size-specific haptic and then calls onClick. The optional icon is drawn after the text, at 16
 * dp. closeIcon caches its vector the same way as the calendar icon, so later calls return one
 * shared instance.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ButtonSize
import theme.Heights
import theme.Radius
import theme.Spacing
import theme.Strokes

/**
 * disabledContainerColor defaults to containerColor, so a disabled button keeps its background.
 * Disabled content uses onSurface at 38% alpha.
 */
@Composable fun TextButton(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true, leadingIcon: ImageVector?, shape: RoundedCornerShape = RoundedCornerShape(Radius.button), height: Dp = Heights.button, containerColor: Color = Color.Transparent, contentColor: Color = MaterialTheme.colorScheme.primary, disabledContainerColor: Color = containerColor, disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f), borderWidth: Dp = Strokes.button, textStyle: TextStyle = MaterialTheme.typography.labelLarge, size: ButtonSize = ButtonSize.Medium) {
    val haptics = rememberHapticFeedbackHelper()
    // The haptic fires before onClick. A new lambda is remembered only when haptics, onClick or
    // size change.
    val handleClick = remember(haptics, onClick, size) { { size.triggerHaptic(haptics); onClick() } }
    // The caller's modifier comes first, so any size it sets is applied before this height. The
    // minimum height matches the height.
    val sizedModifier = modifier.height(height).defaultMinSize(minHeight = height)
    // buttonColors replaces the outlined button's default colours. The border switches between
    // contentColor and disabledContentColor with enabled, so it always matches the text.
    OutlinedButton(onClick = handleClick, modifier = sizedModifier, enabled = enabled, shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
        border = BorderStroke(borderWidth, if (enabled) contentColor else disabledContentColor),
        contentPadding = PaddingValues(Spacing.buttonHorizontal, Spacing.buttonVertical, Spacing.buttonHorizontal, Spacing.buttonVertical)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Text(text = text, style = textStyle.copy(fontWeight = FontWeight.Medium))
                // Although it is named leadingIcon, it sits after the text within the centred Row
                // and is hidden from accessibility with a null description.
                if (leadingIcon != null) Icon(imageVector = leadingIcon, contentDescription = null, modifier = Modifier.size(16.dp))
            }
    }
}

object TextButtons {
    // Built on first use, then reused.
    @JvmField
    var closeIconCache: ImageVector? = null
    fun closeIcon(): ImageVector {
        closeIconCache?.let { return it }
        val result = ImageVector.Builder(
            name = "Filled.Close", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).apply {
            // The path is a single closed outline of 12 points forming an X, with each diagonal
            // arm 1.41 units thick and crossing at (12, 12).
            path(fill = SolidColor(Color.Black)) {
                moveTo(19f, 6.41f)
                lineTo(17.59f, 5f)
                lineTo(12f, 10.59f)
                lineTo(6.41f, 5f)
                lineTo(5f, 6.41f)
                lineTo(10.59f, 12f)
                lineTo(5f, 17.59f)
                lineTo(6.41f, 19f)
                lineTo(12f, 13.41f)
                lineTo(17.59f, 19f)
                lineTo(19f, 17.59f)
                lineTo(13.41f, 12f)
                close()
            }
        }.build()
        closeIconCache = result
        return result
    }
}
