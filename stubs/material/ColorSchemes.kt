// Stand-in for material3's LocalColorScheme (invented name material.ColorSchemes): `local` reads MaterialTheme.colorScheme.
package material

import androidx.compose.material3.MaterialTheme
import runtime.Composer

object ColorSchemes {
    @JvmField
    val local = Composer.Local { composer -> ColorScheme(Composer.call(composer) { MaterialTheme.colorScheme }) }
}
