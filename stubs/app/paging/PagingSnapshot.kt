// Stand-in for androidx.paging.ItemSnapshotList (invented name app.paging.PagingSnapshot): the real snapshot of a LazyPagingItems, with its size as itemCount().
package app.paging

import androidx.paging.ItemSnapshotList

class PagingSnapshot(@JvmField val real: ItemSnapshotList<*>) {
    fun itemCount(): Int = real.size
}
