// Stand-in for androidx.compose.foundation.gestures.ContentInViewNode (short name f0.j_2): wraps the real node; its private request queue (t), viewport size (y), focus tracking (w, N0()), isMaxVisible (O0) and calculateScrollDelta (M0) are reached by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package f0

import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect

class j_2(@JvmField val real: ContentInViewNode) {

    /** bringIntoViewRequests: a = its vector of requests. */
    val t: Queue get() = Queue(reflect.Members.get(real, "bringIntoViewRequests") as BringIntoViewRequestPriorityQueue)

    /** viewportSize (packed IntSize). */
    val y: Long get() = reflect.Members.get(real, "viewportSize") as Long

    /** trackingFocusedChild. */
    var w: Boolean
        get() = reflect.Members.get(real, "trackingFocusedChild") as Boolean
        set(value) = reflect.Members.set(real, "trackingFocusedChild", value)

    /** isMaxVisible(bounds, size): the bounds fit the viewport as far as they can. */
    fun O0(bounds: c1.c_2, size: Long): Boolean = reflect.Members.call(real, "isMaxVisible-O0kMr_c", bounds.real, size) as Boolean

    /** focusedChildBounds: the focused child's bounds from the last remeasure, if any. */
    fun N0(): c1.c_2? = (reflect.Members.call(real, "getFocusedChildBounds") as Rect?)?.let { c1.c_2(it) }

    class Queue(@JvmField val real: BringIntoViewRequestPriorityQueue) {
        /** requests. */
        @Suppress("UNCHECKED_CAST")
        val a: Requests get() = Requests(reflect.Members.get(real, "requests") as MutableVector<ContentInViewNode.Request>)
    }

    /** MutableVector of requests: a = the requests (as f0.g_2), c = how many, m(i) = removeAt(i). */
    class Requests(private val vector: MutableVector<ContentInViewNode.Request>) {
        val a: Array<Any?> get() = Array(vector.size) { i -> g_2(vector[i]) }
        val c: Int get() = vector.size
        fun m(index: Int): g_2 = g_2(vector.removeAt(index))
    }

    companion object {
        /** calculateScrollDelta(spec): how far to scroll to bring the pending requests into view. */
        @JvmStatic
        fun M0(node: j_2, spec: d_2): Float = reflect.Members.call(node.real, "calculateScrollDelta", spec.real) as Float
    }
}
