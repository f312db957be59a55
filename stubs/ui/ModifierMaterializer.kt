// Stand-in for androidx.compose.ui.ComposedModifierKt (invented name ui.ModifierMaterializer): materialize hands on to the real Composer.materialize.
package ui

import androidx.compose.ui.materialize
import runtime.Composer

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        composer.real.materialize(modifier)
}
