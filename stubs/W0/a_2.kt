// Stand-in for androidx.compose.ui.ComposedModifierKt (short name W0.a_2): c(composer, modifier) = materialize (composer.materialize(modifier)), handed on to the real one.
package W0

import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    /** composer.materialize(modifier): the modifier with its composed elements resolved at this position. */
    @JvmStatic
    fun c(composer: Any?, modifier: Modifier): Modifier = K0.s_2.realOf(composer).materialize(modifier)
}
