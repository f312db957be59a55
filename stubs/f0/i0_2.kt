// Stand-in for foundation's MouseWheelScrollingLogic (short name f0.i0_2; not in this runtime's foundation): f = the channel of wheel deltas, j(delta) tracks velocity, c(scope, delta) scrolls through the real ScrollingLogic with overscroll, h(channel) sums what is queued.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")
package f0

import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.util.VelocityTracker

class i0_2(@JvmField val scrollingLogic: L0_2, @JvmField val f: Any) {

    private val velocityTracker = VelocityTracker()
    private var position = 0L

    /** trackVelocity(delta): the delta moves the tracked position at the delta's time. */
    fun j(delta: X_2) {
        position = Offsets.pack(Offsets.x(position) + Offsets.x(delta.a), Offsets.y(position) + Offsets.y(delta.a))
        velocityTracker.addPosition(delta.timeMillis, Offsets.of(position))
    }

    /** NestedScrollScope.scrollBy(delta): scrolls with overscroll as user input; the distance consumed. */
    fun c(scope: I0_2, delta: Float): Float {
        val offset = scrollingLogic.toOffset(scrollingLogic.reverse(delta))
        val consumed = (scope.real as androidx.compose.foundation.gestures.NestedScrollScope).scrollByWithOverscroll(Offsets.of(offset), NestedScrollSource.UserInput)
        return scrollingLogic.reverse(scrollingLogic.g(Offsets.of(consumed)))
    }

    companion object {
        /** sumOrNull(): every delta already queued in [channel], added up; null when none is queued. */
        @JvmStatic
        fun h(channel: Va.j_2): X_2? {
            var sum: X_2? = null
            while (true) {
                val next = channel.tryReceive().getOrNull() as X_2? ?: break
                sum = sum?.a(next) ?: next
            }
            return sum
        }
    }
}
