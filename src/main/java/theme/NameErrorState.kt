package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the colour scheme local that ThemeDefaults.ThemedContent provides.
 */
object NameErrorState {
    /** The Material colour scheme in use; the light scheme outside ThemedContent. */
    val localColorScheme = staticCompositionLocalOf<ColorScheme> { ThemeDefaults.lightTheme }
}
