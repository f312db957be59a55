// Stand-in for material3's ColorSchemeKeyTokens.value and LocalColorScheme (invented names app.nfc.ui.ColorPaletteLocal.tokenColor, localPalette, also named local, and current): a token's colour in the real MaterialTheme.colorScheme, and the scheme.
package app.nfc.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.recomposer.Composer

object ColorPaletteLocal {
    /** LocalColorScheme, as a local the composer reads: the real MaterialTheme.colorScheme. */
    val localPalette: runtime.Composer.Local<ColorPalette> = runtime.Composer.Local { Composer.call(it) { ColorPalette(MaterialTheme.colorScheme) } }
    val local: runtime.Composer.Local<ColorPalette> get() = localPalette

    /** The scheme, as source-level code reads it. */
    val current: ColorPalette @Composable get() = ColorPalette(MaterialTheme.colorScheme)

    /** The colour [token] names in the current colour scheme, packed as lowered code passes colours. */
    fun tokenColor(token: (ColorScheme) -> Color, composer: Composer): Long =
        Composer.call(composer) { token(MaterialTheme.colorScheme) }.value.toLong()
}
