// Stand-in for Compose UI's node invalidation helpers (invalidateSemantics on a SemanticsModifierNode): hands on to the real function.
package node

import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics

object NodeUpdates {
    /** Asks Compose to recompute the semantics of [node]. */
    @JvmStatic
    fun invalidate(node: SemanticsModifierNode) {
        node.invalidateSemantics()
    }
}
