// Stand-in for androidx.compose.ui.node.LayoutNodeDrawScope as a ContentDrawScope (short name v1.J_2): wraps the real scope; a() = drawContent, w(dp) = toPx, a.c() = the drawing area's size (packed as Size packs it).
package v1

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class J_2(@JvmField val real: ContentDrawScope) {

    /** drawContent(). */
    fun a() = real.drawContent()

    /** Dp.toPx(). */
    fun w(dp: Dp): Float = with(real) { dp.toPx() }

    /** canvasDrawScope: c() is the current size. */
    @JvmField
    val a = Canvas()

    inner class Canvas {
        /** size, width in the high 32 bits and height in the low 32 bits (float bits). */
        fun c(): Long {
            val size = real.size
            return (java.lang.Float.floatToRawIntBits(size.width).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(size.height).toLong() and 0xFFFFFFFFL)
        }
    }
}
