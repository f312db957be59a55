// Stand-in for material3's LocalTypography (invented name app.nfc.ui.TypographyLocal): `local` reads MaterialTheme.typography as a TypeScale.
package app.nfc.ui

import androidx.compose.material3.MaterialTheme
import app.recomposer.Composer

object TypographyLocal {
    val local: runtime.Composer.Local<TypeScale> = runtime.Composer.Local { Composer.call(it) { TypeScale(MaterialTheme.typography) } }
}
