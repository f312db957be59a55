package theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.runtime.Spacing

/**
 * Holds the spacing local that ThemeDefaults.ThemedContent provides.
 */
object PhoneErrorKey {
    /** The spacing in use; the same 16 dp base as ThemedContent outside it. */
    val localSpacing = staticCompositionLocalOf { Spacing(16) }
}
