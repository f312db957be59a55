package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.style.ButtonColors

/** The outline of a [ButtonShell]. */
interface ButtonShellStyle {
    val shape: Shape
}

/** Shell outline of primary actions: round. */
enum class PrimaryButtonStyle(override val shape: Shape) : ButtonShellStyle {
    Default(CircleShape),
}

/** Shell outline of secondary actions: a rounded square. */
enum class SecondaryButtonStyle(override val shape: Shape) : ButtonShellStyle {
    Default(RoundedCornerShape(12.dp)),
}

/**
 * An icon inside a shaped shell. With an [onClick] it is a button, clickable and at full strength
 * only while [enabled]; without one it is a plain icon display and is never dimmed.
 */
@Composable
fun ButtonShell(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    shape: ButtonShellStyle = PrimaryButtonStyle.Default,
    content: ButtonColors = ButtonColors.Default,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    iconTint: Color,
) {
    val clickModifier = if (onClick != null) {
        Modifier.clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1.0f else 0.38f)
    } else {
        Modifier
    }
    Box(
        modifier = modifier
            .clip(shape.shape)
            .background(content.containerColor)
            .then(clickModifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = iconTint,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
