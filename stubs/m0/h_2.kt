// Stand-in for androidx.compose.foundation.relocation.BringIntoViewResponderNode (short name m0.h_2): wraps the real node; M0(node, child, bounds) = its (private) bringChildIntoView localRect, called by reflection; q = the node's layout as lowered code reads it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")
package m0

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.requireLayoutCoordinates
import java.lang.reflect.InvocationTargetException

class h_2(real: Any) {
    private val node = real as BringIntoViewResponderNode

    /** The real node. */
    val real: Any get() = node


    /** The node's own layout: y = its size (packed IntSize), Q0(rect, size) = the offset still to apply. */
    val q: Container get() = Container(node)

    class Container(node: Any) {
        private val node = node as BringIntoViewResponderNode

        val y: Long
            get() {
                val size = node.requireLayoutCoordinates().size
                return (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
            }

        /**
         * The offset the rect from M0 still needs to be in this node's coordinates: none, since this
         * runtime's localRect already translates it there.
         */
        @Suppress("UNUSED_PARAMETER")
        fun Q0(rect: c1.c_2, size: Long): Long = 0L
    }

    companion object {
        /** localRect: the child's bounds in this node's coordinates, null when either is not placed. */
        @JvmStatic
        fun M0(node: h_2, child: LayoutCoordinates, bounds: () -> Rect?): c1.c_2? {
            val method = BringIntoViewResponderNode::class.java.declaredMethods.first { it.name == "bringChildIntoView\$localRect" }
            method.isAccessible = true
            val rect = try {
                method.invoke(null, node.real, child, bounds) as Rect?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            return rect?.let { c1.c_2(it) }
        }
    }
}
