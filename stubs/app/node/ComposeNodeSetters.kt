// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (invented name app.node.ComposeNodeSetters): the real constructor and setters (v1.j_2).
package app.node

object ComposeNodeSetters {
    val nodeFactory: () -> Any = v1.j_2.b
    val setMeasurePolicy: Function2<*, *, *> = v1.j_2.f
    val setCompositionLocalMap: Function2<*, *, *> = v1.j_2.e
    val setCompositeKeyHash: Function2<*, *, *> = v1.j_2.g
    val setModifier: Function2<*, *, *> = v1.j_2.d
}
