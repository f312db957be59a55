// Stand-in for androidx.paging.PagingState (short name Q2.S0_2): wraps the real state; a = pages, b = anchorPosition, c = config.
package Q2

import androidx.paging.PagingSource
import androidx.paging.PagingState

class S0_2(@JvmField val real: PagingState<*, *>) {
    val a: List<PagingSource.LoadResult.Page<*, *>> get() = real.pages
    val b: Int? get() = real.anchorPosition
    val c: B5.c_2 get() = B5.c_2(real.config)
}
