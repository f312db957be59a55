// Stand-in for foundation's mouse-wheel scrolling helpers (short name f0.W_2): a(delta) = isLowScrollingDelta, true for NaN or a delta under half a pixel (the library's rule; this runtime's foundation has no mouse-wheel logic to hand on to).
package f0

import kotlin.math.abs

object W_2 {
    @JvmStatic
    fun a(delta: Float): Boolean = delta.isNaN() || abs(delta) < 0.5f
}
