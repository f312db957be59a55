// Stand-in for androidx.paging.MulticastedPagingData (short name Q2.J_2; private in paging): wraps a real one built by reflection around (scope, parent), as cachedIn does for each PagingData.
package Q2

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope

class J_2(scope: CoroutineScope, parent: y0_2) {
    @JvmField
    val real: Any = create(scope, parent.real)

    /** asPagingData(): the PagingData whose events replay the cached pages. */
    fun asPagingData(): PagingData<*> = reflect.Members.call(real, "asPagingData") as PagingData<*>

    private companion object {
        fun create(scope: CoroutineScope, parent: PagingData<*>): Any {
            val type = Class.forName("androidx.paging.MulticastedPagingData")
            val tracker = Class.forName("androidx.paging.ActiveFlowTracker")
            val constructor = type.getDeclaredConstructor(CoroutineScope::class.java, PagingData::class.java, tracker)
            constructor.isAccessible = true
            return constructor.newInstance(scope, parent, null)
        }
    }
}
