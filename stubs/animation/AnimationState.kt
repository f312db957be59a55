// Stand-in for androidx.compose.animation.core.AnimationState (invented name animation.AnimationState): the real class.
package animation

/** The state an animation ended in, of any value and vector type. */
typealias AnimationState = androidx.compose.animation.core.AnimationState<*, *>
