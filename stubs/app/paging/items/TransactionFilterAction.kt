// Stand-in for androidx.paging.compose.LazyPagingItems as lowered code reads it (invented name app.paging.items.TransactionFilterAction): its load states and item snapshot states over the real one.
package app.paging.items

import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import app.paging.PagingSnapshot

class TransactionFilterAction(@JvmField val real: LazyPagingItems<*>) {
    /** The load states (CombinedLoadStates), read from the real items' state. */
    val loadStates: State<Any> = object : State<Any> {
        override val value: Any get() = real.loadState
    }

    /** The current items (PagingSnapshot), read from the real items' state. */
    val snapshot: State<Any> = object : State<Any> {
        override val value: Any get() = PagingSnapshot(real.itemSnapshotList)
    }
}
