// Stand-in for androidx.compose.animation.core.InfiniteTransition (short name callbacks.I_2): wraps the real transition; its private animations (a), start time (c), running state (d) and refresh flag (b) are reached by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package callbacks

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector

class I_2(@JvmField val real: InfiniteTransition) {

    /** _animations: a = the animation states (as callbacks.F_2), c = how many. */
    val a: Animations
        get() = Animations(reflect.Members.get(real, "_animations") as MutableVector<*>, this)

    /** startTimeNanos (Long.MIN_VALUE until the first frame). */
    var c: Long
        get() = reflect.Members.get(real, "startTimeNanos") as Long
        set(value) = reflect.Members.set(real, "startTimeNanos", value)

    /** isRunning, as its state. */
    @Suppress("UNCHECKED_CAST")
    val d: MutableState<Any?> get() = reflect.Members.get(real, "isRunning\$delegate") as MutableState<Any?>

    /** refreshChildNeeded, as its state. */
    @Suppress("UNCHECKED_CAST")
    val b: MutableState<Any?> get() = reflect.Members.get(real, "refreshChildNeeded\$delegate") as MutableState<Any?>

    class Animations(private val vector: MutableVector<*>, private val owner: I_2) {
        val a: Array<Any?> get() = Array(vector.size) { i -> F_2(vector[i] as InfiniteTransition.TransitionAnimationState<*, *>, owner) }
        val c: Int get() = vector.size
    }
}
