// Stand-in for androidx.compose.animation.EnterExitTransitionKt (invented name app.anim.Transitions): the real transitions; a set bit of a mask leaves that parameter at its default.
package app.anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec

object Transitions {
    fun expandIn(): EnterTransition = androidx.compose.animation.expandIn()

    fun shrinkOut(): ExitTransition = androidx.compose.animation.shrinkOut()

    /** fadeIn(animationSpec, initialAlpha); mask 3 gives both defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun fadeIn(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (animationSpec == null) androidx.compose.animation.fadeIn() else androidx.compose.animation.fadeIn(animationSpec)

    /** fadeOut(animationSpec, targetAlpha); mask 3 gives both defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun fadeOut(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (animationSpec == null) androidx.compose.animation.fadeOut() else androidx.compose.animation.fadeOut(animationSpec)
}
