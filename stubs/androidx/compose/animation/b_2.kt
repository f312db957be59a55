// Stand-in for androidx.compose.animation.AnimatedVisibilityKt (short name b_2 in the real package): b = AnimatedVisibility(visible, modifier, enter, exit, label, content) as lowered code calls it, handed on to the real one.
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object b_2 {
    /** [content] is a real composable lambda of the visibility scope (a remembered ComposableLambda, cast unchecked: it is a function of every arity). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(visible: Boolean, modifier: Modifier?, enter: EnterTransition, exit: ExitTransition, label: String?, content: Any, composer: Any?, changed: Int) {
        K0.s_2.call(composer) {
            AnimatedVisibility(visible, modifier ?: Modifier, enter, exit, label ?: "AnimatedVisibility",
                S0.d_2.uncheckedCast<@Composable AnimatedVisibilityScope.() -> Unit>(content))
        }
    }
}
