// Stand-in for androidx.compose.ui.semantics.SemanticsModifierKt (invented name semantics.Semantics): Modifier.semantics(mergeDescendants, properties).
package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

object Semantics {
    @JvmStatic
    fun apply(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}
