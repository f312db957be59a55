// Stand-in for material3's ColorSchemeKeyTokens.value (invented name app.nfc.ui.ColorPaletteLocal.tokenColor): a token's colour in the real MaterialTheme.colorScheme.
package app.nfc.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.recomposer.Composer

object ColorPaletteLocal {
    /** The colour [token] names in the current colour scheme, packed as lowered code passes colours. */
    fun tokenColor(token: (ColorScheme) -> Color, composer: Composer): Long =
        Composer.call(composer) { token(MaterialTheme.colorScheme) }.value.toLong()
}
