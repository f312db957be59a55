/*
 * List screen state: unsynced count, sync progress and refresh flag.
 */
package app.cart

public data class TransactionListUiState(
    val unsyncedCount: Int,
    val syncState: SyncState,
    val isRefreshing: Boolean = false,
)
