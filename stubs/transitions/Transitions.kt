// Stand-in for Compose animation's fadeIn/fadeOut transitions: hands on to the real functions.
package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object Transitions {
    @JvmStatic
    fun enter(animationSpec: FiniteAnimationSpec<Float>): EnterTransition = fadeIn(animationSpec)

    @JvmStatic
    fun exit(animationSpec: FiniteAnimationSpec<Float>): ExitTransition = fadeOut(animationSpec)
}
