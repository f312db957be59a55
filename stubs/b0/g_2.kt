// Stand-in for androidx.compose.animation.core.AnimateAsStateKt (short name b0.g_2): b = animateFloatAsState, handed on to the real one.
package b0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState

object g_2 {
    /** animateFloatAsState(targetValue, animationSpec, label = label), its visibility threshold and finished listener at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(targetValue: Float, animationSpec: AnimationSpec<Float>, label: String, composer: K0.s_2, changed: Int, default: Int): K0.b1_2<Float> =
        K0.b1_2(K0.s_2.call(composer) { animateFloatAsState(targetValue, animationSpec, label = label) })
}
