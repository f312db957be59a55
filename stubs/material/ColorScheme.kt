// Stand-in for androidx.compose.material3.ColorScheme (invented name material.ColorScheme): the real scheme's colours, as the packed Long values lowered code passes around.
package material

import androidx.compose.ui.graphics.Color

class ColorScheme(@JvmField val real: androidx.compose.material3.ColorScheme) {
    private fun Color.packed(): Long = value.toLong()

    val primary: Long get() = real.primary.packed()
    val onPrimary: Long get() = real.onPrimary.packed()
    val primaryContainer: Long get() = real.primaryContainer.packed()
    val surface: Long get() = real.surface.packed()
    val onSurface: Long get() = real.onSurface.packed()
    val surfaceVariant: Long get() = real.surfaceVariant.packed()
    val onSurfaceVariant: Long get() = real.onSurfaceVariant.packed()
    val surfaceContainerLowest: Long get() = real.surfaceContainerLowest.packed()
    val surfaceContainerHigh: Long get() = real.surfaceContainerHigh.packed()
    val surfaceContainerHighest: Long get() = real.surfaceContainerHighest.packed()
    val outline: Long get() = real.outline.packed()
    val outlineVariant: Long get() = real.outlineVariant.packed()
    val error: Long get() = real.error.packed()
    val errorContainer: Long get() = real.errorContainer.packed()
}
