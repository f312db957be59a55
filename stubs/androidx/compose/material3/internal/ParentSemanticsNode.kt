// Stand-in for material3 1.4's internal ParentSemanticsNode (not in material3 1.3.1 on the class path): the parent half of parentSemantics/childSemantics, written over the real Modifier.Node API.
package androidx.compose.material3.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Applies [properties] to its own semantics while [active]. A child that takes the semantics over
 * clears [active] (finding this node by [TraverseKey]) and invalidates it.
 */
class ParentSemanticsNode(var properties: SemanticsPropertyReceiver.() -> Unit) :
    Modifier.Node(), TraversableNode, SemanticsModifierNode {

    var active: Boolean = true

    override val traverseKey: Any
        get() = TraverseKey

    override fun SemanticsPropertyReceiver.applySemantics() {
        if (active) properties()
    }

    companion object TraverseKey
}
