// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (invented name app.ui.node.ComposeNodeSetters): the real constructor and setters, as node.UiNodeOps.
package app.ui.node

import node.UiNodeOps

object ComposeNodeSetters {
    val Constructor: () -> Any = UiNodeOps.factory
    val SetMeasurePolicy: Function2<*, *, *> = UiNodeOps.setMeasurePolicy
    val SetLocals: Function2<*, *, *> = UiNodeOps.setLocalMap
    val SetKeyHash: Function2<*, *, *> = UiNodeOps.setKeyHash
    val SetModifier: Function2<*, *, *> = UiNodeOps.setModifier
}
