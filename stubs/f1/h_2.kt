// Stand-in for androidx.compose.ui.graphics.drawscope.Stroke (short name f1.h_2), its default-argument constructor: width, miter, cap and join as the lowered code passes them (cap 0 Butt, 1 Round, 2 Square; join 0 Miter, 1 Round, 2 Bevel), [mask] marking the ones left to their defaults (2 miter, 4 cap, 8 join; 16 the path effect, which stays none); real is the real Stroke.
package f1

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

class h_2(width: Float, miter: Float, cap: Int, join: Int, mask: Int) {
    @JvmField
    val real = Stroke(
        width = width,
        miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
        cap = if (mask and 4 != 0) Stroke.DefaultCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
        join = if (mask and 8 != 0) Stroke.DefaultJoin else listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join],
    )
}
