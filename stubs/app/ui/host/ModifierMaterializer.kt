// Stand-in for androidx.compose.ui.ComposedModifierKt (invented name app.ui.host.ModifierMaterializer): materialize, as ui.ModifierMaterializer.
package app.ui.host

import androidx.compose.ui.Modifier
import app.recomposer.Composer

object ModifierMaterializer {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = ui.ModifierMaterializer.materialize(composer, modifier)
}
