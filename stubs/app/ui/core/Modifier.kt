// Stand-in for androidx.compose.ui.Modifier and ComposedModifierKt.materialize (invented names app.ui.core.Modifier, materializeModifier): the real ones.
package app.ui.core

import app.recomposer.Composer

typealias Modifier = androidx.compose.ui.Modifier

fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = ui.ModifierMaterializer.materialize(composer, modifier)
