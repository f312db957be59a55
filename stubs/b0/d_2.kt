// Stand-in for androidx.compose.animation.core's top-level animation helpers (short name b0.d_2): p = AnimationScope.updateState(state), k = CoroutineContext.durationScale, n = spring, handed on to the real functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package b0

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateState
import kotlin.coroutines.CoroutineContext

object d_2 {
    /** updateState(state): copies the scope's value, velocity, times and running flag into [state]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun p(scope: j_2, state: l_2) {
        scope.real.updateState(state.real as AnimationState<Any?, AnimationVector>)
    }

    /** durationScale: the context's MotionDurationScale factor (1 when there is none). */
    @JvmStatic
    fun k(context: CoroutineContext): Float = context.durationScale

    /** spring(dampingRatio, stiffness, visibilityThreshold); bit 2 of [default] leaves the threshold at its default. */
    @JvmStatic
    fun n(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, default: Int): SpringSpec<Float> =
        spring(dampingRatio, stiffness, if (default and 4 != 0) null else visibilityThreshold as Float?)
}
