package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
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

/** Shell outline of tertiary actions: a less rounded square. */
enum class TertiaryButtonStyle(override val shape: Shape) : ButtonShellStyle {
    Default(RoundedCornerShape(8.dp)),
}

/** Shell outlines of the receipt's store mark, the scanner's mark and a list row's icons: round. */
enum class ButtonStyle(override val shape: Shape) : ButtonShellStyle {
    Large(CircleShape),
    Default(CircleShape),
    Selected(CircleShape),
    Tinted(CircleShape),
}

/** The shell colours, under the name the receipt uses. */
typealias ButtonColors = app.ui.style.ButtonColors

/** Shell outline of text-like actions: square corners. */
enum class TextButtonStyle(override val shape: Shape) : ButtonShellStyle {
    Default(RectangleShape),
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
    contentDescription: String? = null,
    iconTint: Color = LocalContentColor.current,
    onClick: (() -> Unit)? = null,
) {
    val clickModifier = if (onClick != null) {
        Modifier.clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1.0f else 0.38f)
    } else {
        Modifier
    }
    val size = content.size
    Box(
        modifier = modifier
            .then(if (size != null) Modifier.size(size) else Modifier)
            .clip(shape.shape)
            .background(content.containerColor)
            .then(clickModifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = iconTint,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * [ButtonShell] as lowered code calls it: (icon, modifier, shape, content, enabled,
 * contentDescription, iconTint, composer, changed, default), null for a parameter left at its
 * default (bit 1 of [default]: modifier, bit 64: iconTint).
 */
object ButtonShell {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    operator fun invoke(
        icon: ImageVector, modifier: Modifier?, shape: ButtonShellStyle, content: ButtonColors, enabled: Boolean,
        contentDescription: String?, iconTint: d1.t_2?, composer: K0.s_2, changed: Int, default: Int,
    ) {
        K0.s_2.call(composer) {
            if (iconTint == null) {
                ButtonShell(icon, modifier ?: Modifier, shape, content, enabled, contentDescription)
            } else {
                ButtonShell(icon, modifier ?: Modifier, shape, content, enabled, contentDescription, Color(iconTint.a.toULong()))
            }
        }
    }
}
