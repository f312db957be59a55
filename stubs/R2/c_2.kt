// Stand-in for androidx.paging.compose.LazyPagingItems (short name R2.c_2): wraps the real one; b(index) = get(index), the item at index (loading it if needed).
package R2

import androidx.paging.compose.LazyPagingItems

class c_2(@JvmField val real: LazyPagingItems<*>) {
    /** get(index). */
    fun b(index: Int): Any? = real[index]
}
