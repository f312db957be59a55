// Stand-in for androidx.compose.ui.geometry.RectKt (short name N4.B3_2): a = Rect(offset, size) from packed Offset/Size values, as the real one, given as the Rect stand-in c1.c_2.
package N4

import c1.c_2

object B3_2 {
    /** offset and size are packed floats: x (or width) in the high 32 bits, y (or height) in the low 32 bits. */
    @JvmStatic
    fun a(offset: Long, size: Long): c_2 {
        val left = Float.fromBits((offset ushr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        val width = Float.fromBits((size ushr 32).toInt())
        val height = Float.fromBits(size.toInt())
        return c_2(left, top, left + width, top + height)
    }
}
