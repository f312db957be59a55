// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope (short name f1.d_2): wraps the real scope; c() = its size packed (width float bits high, height low), w(dp) = dp.toPx(), D() = its drawContext (e2.b_2), m0(path, color, stroke) = drawPath. Its default-argument helpers: H = drawLine$default with a brush, Y = drawRect$default with a colour, handed on to the real DrawScope.
package f1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class d_2(@JvmField val real: DrawScope) {

    fun c(): Long = c1.e_2.of(real.size).a

    fun w(dp: Float): Float = with(real) { dp.dp.toPx() }

    fun D(): e2.b_2 = e2.b_2(real.drawContext)

    /** drawPath(path, color, style = stroke); [color] is a packed Color. */
    fun m0(path: d1.i, color: Long, stroke: h_2) = real.drawPath(path.real, Color(color.toULong()), style = stroke.real)

    companion object {
        /**
         * drawLine(brush, start, end, strokeWidth, alpha = alpha): start and end are packed Offsets (x float
         * bits high, y low). [mask] marks the defaulted parameters (cap, pathEffect, colorFilter and
         * blendMode for the 432 the cursor passes), which keep the library's defaults here.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun H(scope: v1.J_2, brush: Brush, start: Long, end: Long, strokeWidth: Float, alpha: Float, mask: Int) {
            scope.real.drawLine(brush, unpack(start), unpack(end), strokeWidth, alpha = alpha)
        }

        /**
         * drawRect(color, topLeft, size, alpha) with a packed colour, Offset and Size; [mask] marks the
         * defaulted parameters (2 topLeft, 4 size, 8 alpha; style, colorFilter and blendMode keep theirs).
         */
        @JvmStatic
        fun Y(scope: d_2, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
            val origin = if (mask and 2 != 0) Offset.Zero else unpack(topLeft)
            val area = if (mask and 4 != 0) {
                Size(scope.real.size.width - origin.x, scope.real.size.height - origin.y)
            } else {
                c1.e_2(size).real
            }
            scope.real.drawRect(Color(color.toULong()), origin, area, if (mask and 8 != 0) 1f else alpha)
        }

        private fun unpack(packed: Long): Offset =
            Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xFFFFFFFFL).toInt()))
    }
}
