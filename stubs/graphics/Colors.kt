// Stand-in for androidx.compose.ui.graphics.Color as lowered code uses it (invented name graphics.Colors): colours as packed Long values.
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    @JvmField val transparent: Long = Color.Transparent.value.toLong()
    @JvmField val black: Long = Color.Black.value.toLong()

    /** Color.copy(alpha). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The Color of a packed value; 0 (as lowered code passes "no colour") is Color.Unspecified. */
    @JvmStatic
    fun of(color: Long): Color = if (color == 0L) Color.Unspecified else Color(color.toULong())
}
