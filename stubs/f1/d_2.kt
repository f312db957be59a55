// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope's default-argument helpers (short name f1.d_2): H = drawLine$default with a brush, handed on to the real DrawScope.drawLine.
package f1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

object d_2 {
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

    private fun unpack(packed: Long): Offset =
        Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xFFFFFFFFL).toInt()))
}
