// Stand-in for androidx.compose.animation.core.Animatable (short name b0.c_2): wraps the real animatable; c = its internal AnimationState, a(animatable, value) = clampToBounds (private, called by reflection).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package b0

import androidx.compose.animation.core.Animatable

class c_2(@JvmField val real: Animatable<*, *>) {
    /** internalState. */
    val c: l_2 get() = l_2(real.internalState)

    companion object {
        /** clampToBounds(value): the value kept within the animatable's lower and upper bounds. */
        @JvmStatic
        fun a(animatable: c_2, value: Any?): Any? = reflect.Members.call(animatable.real, "clampToBounds", value)
    }
}
