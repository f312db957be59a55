package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Outline colours: [primary] for card borders, [secondary] for dividers. */
class OutlineColors(val primary: Color, val secondary: Color)

/** The colours the wallet cards draw with, taken from the current Material colour scheme. */
class AppColors(
    val surface: Color,
    val onSurface: Color,
    val primary: Color,
    val outline: OutlineColors,
)

/** The app colours of the current MaterialTheme. */
@Composable
fun appColors(): AppColors {
    val scheme = MaterialTheme.colorScheme
    return AppColors(
        surface = scheme.surface,
        onSurface = scheme.onSurface,
        primary = scheme.primary,
        outline = OutlineColors(primary = scheme.outline, secondary = scheme.outlineVariant),
    )
}
