// Stand-in for androidx.compose.animation.core.AnimationScope (short name b0.j_2): wraps the real scope; e = its value (as a state), a() = cancelAnimation(), a = its type converter (b = convertFromVector), f = its velocity vector.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package b0

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector

class j_2(real: AnimationScope<*, *>) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val real = real as AnimationScope<Any?, AnimationVector>

    /** value, as a state whose value the block reads (and updateState writes). */
    @JvmField
    val e = Value()

    /** typeConverter: b = convertFromVector. */
    val a: Converter get() = Converter(real.typeConverter.convertFromVector)

    /** velocityVector. */
    val f: AnimationVector get() = real.velocityVector

    /** cancelAnimation(). */
    fun a() = real.cancelAnimation()

    inner class Value {
        var value: Any?
            get() = real.value
            set(v) {
                real.value = v
            }
    }

    class Converter(@JvmField val b: (AnimationVector) -> Any?)
}
