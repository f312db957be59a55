// Stand-in for androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState (short name callbacks.F_2): wraps the real state and hands each field the frame loop uses on to it (private ones by reflection); the drawers that take a Float animation (ScannerOverlayDrawer) read it as the State<Float> it is.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package callbacks

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.State

class F_2(@JvmField val real: InfiniteTransition.TransitionAnimationState<*, *>, owner: I_2) : State<Float> {

    @Suppress("UNCHECKED_CAST")
    private val state = real as InfiniteTransition.TransitionAnimationState<Any?, *>

    /** The transition this animation belongs to. */
    @JvmField
    val h: I_2 = owner

    /** startOnTheNextFrame. */
    var f: Boolean
        get() = reflect.Members.get(real, "startOnTheNextFrame") as Boolean
        set(value) = reflect.Members.set(real, "startOnTheNextFrame", value)

    /** playTimeNanosOffset. */
    var g: Long
        get() = reflect.Members.get(real, "playTimeNanosOffset") as Long
        set(value) = reflect.Members.set(real, "playTimeNanosOffset", value)

    /** isFinished. */
    var e: Boolean
        get() = state.isFinished
        set(value) {
            state.isFinished = value
        }

    override val value: Float get() = state.value as Float

    /** value, as a settable state. */
    @JvmField
    val c = Value()

    /** animation: c = its target value, c(t) = its value at play time t, h(t) = finished at t. */
    val d: Animation get() = Animation(state.animation)

    inner class Value {
        var value: Any?
            get() = state.value
            set(v) {
                state.value = v
            }
    }

    class Animation(private val animation: TargetBasedAnimation<*, *>) {
        val c: Any? get() = animation.targetValue
        fun c(playTimeNanos: Long): Any? = animation.getValueFromNanos(playTimeNanos)
        fun h(playTimeNanos: Long): Boolean = animation.isFinishedFromNanos(playTimeNanos)
    }
}
