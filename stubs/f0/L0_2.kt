// Stand-in for androidx.compose.foundation.gestures.ScrollingLogic (short name f0.L0_2): wraps the real (library-internal) logic; e(offset) = reverseIfNeeded, g(offset) = toFloat, on packed offsets.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package f0

import androidx.compose.foundation.gestures.ScrollingLogic

class L0_2(@JvmField val real: Any) {
    private val logic = real as ScrollingLogic

    /** reverseIfNeeded(offset): the offset negated when the scrollable is reversed. */
    fun e(offset: Long): Long = Offsets.of(with(logic) { Offsets.of(offset).reverseIfNeeded() })

    /** toFloat(offset): the offset's component along the scroll axis. */
    fun g(offset: Long): Float = with(logic) { Offsets.of(offset).toFloat() }

    /** Float.reverseIfNeeded(). */
    fun reverse(delta: Float): Float = with(logic) { delta.reverseIfNeeded() }

    /** Float.toOffset(), packed. */
    fun toOffset(delta: Float): Long = Offsets.of(with(logic) { delta.toOffset() })
}
