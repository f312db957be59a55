// Stand-in for androidx.compose.animation.core.AnimationState (short name b0.l_2): wraps the real state; b = its value as a settable state.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package b0

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector

class l_2(real: AnimationState<*, *>) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val real = real as AnimationState<Any?, AnimationVector>

    /** value$delegate: setting value sets the real state's value. */
    @JvmField
    val b = Value()

    inner class Value {
        var value: Any?
            get() = real.value
            set(v) {
                real.value = v
            }
    }
}
