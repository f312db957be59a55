package icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import dimens.AppIconSize

/** The colours of an AppIcon: the round background behind it and the icon's tint. */
data class AppIconColors(val background: Color, val tint: Color)

/** An icon of [size] in the tint of [colors]; with [showBackground] it sits on a round background. */
@Composable
fun AppIcon(
    icon: ImageVector,
    colors: AppIconColors,
    size: AppIconSize,
    showBackground: Boolean,
    contentDescription: String?,
) {
    val background = if (showBackground) Modifier.clip(CircleShape).background(colors.background) else Modifier
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = background.size(size.size),
        tint = colors.tint,
    )
}
