// Stand-in for androidx.compose.ui.semantics.Modifier.semantics (invented name app.ui.semantics.semantics): the real modifier, its block given the receiver.
package app.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
    modifier.semantics(mergeDescendants) { properties(this) }
