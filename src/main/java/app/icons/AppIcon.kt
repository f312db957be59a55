package app.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.style.IconWeight

/** How an [AppIcon] is drawn; Standard is the plain icon. */
enum class IconVariant {
    Standard,
}

/**
 * An icon in [tint]. With [showBackground] it sits on a round background of the tint at low
 * alpha.
 */
@Composable
fun AppIcon(
    icon: ImageVector,
    modifier: Modifier,
    variant: IconVariant,
    weight: IconWeight,
    showBackground: Boolean,
    contentDescription: String?,
    tint: Color,
) {
    val background = if (showBackground) {
        Modifier.clip(CircleShape).background(tint.copy(alpha = 0.12f))
    } else {
        Modifier
    }
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = modifier.then(background),
        tint = tint,
    )
}
