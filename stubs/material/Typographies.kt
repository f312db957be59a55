// Stand-in for material3's LocalTypography (invented name material.Typographies): `local` reads MaterialTheme.typography.
package material

import androidx.compose.material3.MaterialTheme
import runtime.Composer

object Typographies {
    @JvmField
    val local = Composer.Local { composer -> Composer.call(composer) { MaterialTheme.typography } }
}
