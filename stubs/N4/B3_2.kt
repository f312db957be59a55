// Stand-in for androidx.compose.ui.geometry.RectKt (short name N4.B3_2): a = Rect(offset, size) from packed Offset/Size values, as the real one.
package N4

import androidx.compose.ui.geometry.Rect

object B3_2 {
    /** offset and size are packed floats: x (or width) in the high 32 bits, y (or height) in the low 32 bits. */
    @JvmStatic
    fun a(offset: Long, size: Long): Rect {
        val left = Float.fromBits((offset ushr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        val width = Float.fromBits((size ushr 32).toInt())
        val height = Float.fromBits(size.toInt())
        return Rect(left, top, left + width, top + height)
    }
}
