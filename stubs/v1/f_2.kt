// Stand-in for androidx.compose.ui.node's top-level node helpers (short name v1.f_2): m = invalidateDraw(node), i = currentValueOf(node, local), handed on to the real functions.
package v1

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw

object f_2 {
    /** invalidateDraw(): schedules a redraw of the node's layer ([node] real, or a G0.a_2 wrapping one). */
    @JvmStatic
    fun m(node: Any) {
        val real = when (node) {
            is DrawModifierNode -> node
            is G0.a_2 -> node.real as DrawModifierNode
            else -> throw IllegalArgumentException("not a DrawModifierNode: $node")
        }
        real.invalidateDraw()
    }

    /**
     * currentValueOf(local): the local's value where the node is attached. [node] is a real
     * CompositionLocalConsumerModifierNode or a stand-in wrapping one (its `real`).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun i(node: Any, local: CompositionLocal<*>): Any? {
        val real = when (node) {
            is CompositionLocalConsumerModifierNode -> node
            is y0.e_2.Node -> node.real as CompositionLocalConsumerModifierNode
            else -> throw IllegalArgumentException("not a CompositionLocalConsumerModifierNode: $node")
        }
        return real.currentValueOf(local as CompositionLocal<Any?>)
    }
}
