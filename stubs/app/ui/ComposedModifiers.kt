// Stand-in for androidx.compose.ui.ComposedModifierKt (invented name app.ui.ComposedModifiers): materialize = composer.materialize(modifier) (W0.a_2.c).
package app.ui

import androidx.compose.ui.Modifier
import app.recomposer.Composer

object ComposedModifiers {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = W0.a_2.c(composer.real, modifier)
}
