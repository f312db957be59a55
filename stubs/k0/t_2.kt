// Stand-in for androidx.compose.foundation.lazy.LazyListState (short name k0.t_2): wraps the real state; e = its scroll position (e = the nearest-range state), g() = layoutInfo (k = visible items as k0.n_2, l = viewport start offset).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package k0

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

class t_2(@JvmField val real: LazyListState) {

    /** scrollPosition (library-internal). */
    val e: ScrollPosition get() = ScrollPosition(real)

    /** layoutInfo. */
    fun g(): LayoutInfo = LayoutInfo(real.layoutInfo)

    class ScrollPosition(private val state: LazyListState) {
        /** nearestRangeState. */
        val e: l0.u_2
            get() {
                val position = reflect.Members.get(state, "scrollPosition")!!
                return l0.u_2(reflect.Members.call(position, "getNearestRangeState") as androidx.compose.runtime.State<*>)
            }
    }

    class LayoutInfo(@JvmField val real: LazyListLayoutInfo) {
        /** visibleItemsInfo. */
        val k: List<n_2> get() = real.visibleItemsInfo.map { n_2(it) }

        /** viewportStartOffset. */
        val l: Int get() = real.viewportStartOffset
    }
}
