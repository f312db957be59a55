// Stand-in for material3's ColorScheme as the app's lowered screens read it (invented name app.nfc.ui.ColorPalette): the real scheme's surface colour and the content colour on it (onSurface), packed.
package app.nfc.ui

import androidx.compose.material3.ColorScheme

class ColorPalette(@JvmField val real: ColorScheme) {
    val surfaceColor: Long get() = real.surface.value.toLong()
    val contentColor: Long get() = real.onSurface.value.toLong()
}
