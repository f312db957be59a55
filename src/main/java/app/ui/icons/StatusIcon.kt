package app.ui.icons

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.vector.ImageVector
import app.recomposer.Composer
import app.ui.iconstyle.StatusIconSize
import icon.AppIcon
import icon.AppIconColors

/** The tints of a status icon: alert is the theme's error colour. */
enum class StatusIconTint { alert }

/** A status icon as lowered code draws it: an AppIcon in the tint's colour, on a faint round of it when [showBackground]. */
object StatusIcon {
    @Suppress("UNUSED_PARAMETER")
    fun draw(
        icon: ImageVector, contentDescription: String?, tint: StatusIconTint, size: StatusIconSize, showBackground: Boolean,
        modifier: Any?, badge: Any?, composer: Composer, changed: Int, default: Int,
    ) = Composer.call(composer) {
        val color = when (tint) {
            StatusIconTint.alert -> MaterialTheme.colorScheme.error
        }
        AppIcon(icon, AppIconColors(color.copy(alpha = 0.12f), color), size, showBackground, contentDescription)
    }
}
