// Stand-in for androidx.compose.ui.geometry.RoundRect (short name c1.d_2): the four edges and the four corners' radii (packed CornerRadius values, x float bits high, y low, from the top-left corner clockwise); real is the real RoundRect.
package c1

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

class d_2(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    topLeft: Long,
    topRight: Long,
    bottomRight: Long,
    bottomLeft: Long,
) {
    @JvmField
    val real = RoundRect(left, top, right, bottom, radius(topLeft), radius(topRight), radius(bottomRight), radius(bottomLeft))

    private fun radius(packed: Long) =
        CornerRadius(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
