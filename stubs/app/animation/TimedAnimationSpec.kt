// Stand-in for androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec as implemented with functions (invented name app.animation.TimedAnimationSpec): extends the real interface.
package app.animation

import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

/**
 * A duration-based animation spec written with plain functions; the real spec's members hand on to
 * them (playTime in nanoseconds, then the initial value, target value and initial velocity).
 */
interface TimedAnimationSpec : VectorizedDurationBasedAnimationSpec<AnimationVector> {
    fun delayMillis(): Int

    fun durationMillis(): Int

    fun valueAt(time: Long, prefs: AnimationVector, now: AnimationVector, next: AnimationVector): AnimationVector

    fun velocityAt(time: Long, prefs: AnimationVector, now: AnimationVector, next: AnimationVector): AnimationVector

    override val delayMillis: Int
        get() = delayMillis()

    override val durationMillis: Int
        get() = durationMillis()

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector = valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector = velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
}
