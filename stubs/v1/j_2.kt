// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (short name v1.j_2): b = Constructor, d = SetModifier, e = SetResolvedCompositionLocals, f = SetMeasurePolicy, g = SetCompositeKeyHash; the real ones (ComposeUiNode is published-internal, so they are typed loosely here).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package v1

import androidx.compose.ui.node.ComposeUiNode

object j_2 {
    /** ComposeUiNode.Constructor: makes the layout node. */
    @JvmField val b: () -> Any = ComposeUiNode.Constructor

    /** SetModifier. */
    @JvmField val d: Function2<*, *, *> = ComposeUiNode.SetModifier

    /** SetResolvedCompositionLocals. */
    @JvmField val e: Function2<*, *, *> = ComposeUiNode.SetResolvedCompositionLocals

    /** SetMeasurePolicy. */
    @JvmField val f: Function2<*, *, *> = ComposeUiNode.SetMeasurePolicy

    /** SetCompositeKeyHash. */
    @JvmField val g: Function2<*, *, *> = ComposeUiNode.SetCompositeKeyHash
}
