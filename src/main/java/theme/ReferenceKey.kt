package theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The base typography of the theme, and the local that ThemeDefaults.ThemedContent provides the
 * typography with the app's font families under.
 */
object ReferenceKey {
    /** Material 3's type scale; ThemedContent swaps only its font families. */
    val typography: Typography = Typography()

    /** The typography in use; the base typography outside ThemedContent. */
    val localTypography = staticCompositionLocalOf { typography }
}
