// Stand-in for Compose animation-core's spec builders (tween): hands on to the real function.
package motion

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object AnimationSpecs {
    /** A tween of [durationMillis] with the default easing and no delay. */
    @JvmStatic
    fun <T> tweenSpec(durationMillis: Int): TweenSpec<T> = tween(durationMillis)
}
