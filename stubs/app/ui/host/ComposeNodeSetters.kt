// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (invented name app.ui.host.ComposeNodeSetters): the real constructor and setters, as node.UiNodeOps.
package app.ui.host

import node.UiNodeOps

object ComposeNodeSetters {
    val constructor: () -> Any = UiNodeOps.factory
    val setMeasurePolicy: Function2<*, *, *> = UiNodeOps.setMeasurePolicy
    val setLocalMap: Function2<*, *, *> = UiNodeOps.setLocalMap
    val setCompositeKeyHash: Function2<*, *, *> = UiNodeOps.setKeyHash
    val setModifier: Function2<*, *, *> = UiNodeOps.setModifier
}
