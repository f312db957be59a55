// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (invented name node.UiNodeOps): the real node constructor and setters.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package node

import androidx.compose.ui.node.ComposeUiNode

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object UiNodeOps {
    @JvmField
    val factory: () -> Any = ComposeUiNode.Constructor

    @JvmField
    val setMeasurePolicy: Function2<*, *, *> = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val setLocalMap: Function2<*, *, *> = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val setKeyHash: Function2<*, *, *> = ComposeUiNode.SetCompositeKeyHash

    @JvmField
    val setModifier: Function2<*, *, *> = ComposeUiNode.SetModifier
}
