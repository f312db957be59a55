// Stand-in for androidx.compose.foundation.gestures.UpdatableAnimationState (short name f0.o1_2): wraps the real state; e = its value (the scroll delta still to animate).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package f0

import androidx.compose.foundation.gestures.UpdatableAnimationState

class o1_2(@JvmField val real: Any) {
    private val state get() = real as UpdatableAnimationState

    var e: Float
        get() = state.value
        set(v) {
            state.value = v
        }
}
