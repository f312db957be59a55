/*
 * Two collectors fold flows into TransactionListViewModel's list state. StateReducer copies each
 * unsynced count into the UI state. SyncEventReducer maps each sync load event to a SyncState.
 * After a finished or failed sync it also bumps the counter that restarts paging in the view
 * model.
 */
package app.cart

import app.transaction.sync3.LoadDone
import app.transaction.sync3.LoadEvent
import app.transaction.sync3.LoadIdle
import app.transaction.sync3.LoadProgress
import app.transaction.sync3.SyncError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class StateReducer(
    private val viewModel: TransactionListViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        viewModel.transactionListState.update { current ->
            current.copy(unsyncedCount = value)
        }
    }
}

internal class SyncEventReducer(
    private val viewModel: TransactionListViewModel,
) : FlowCollector<LoadEvent> {

    override suspend fun emit(value: LoadEvent) {
        // The when covers all four event kinds, and LoadIdle is matched by equality as a single
        // object.
        when (value) {
            is LoadProgress -> viewModel.transactionListState.update { current ->
                current.copy(syncState = SyncingState(value.current, value.total))
            }
            is LoadDone -> {
                viewModel.transactionListState.update { current ->
                    current.copy(syncState = SyncedState(value.count))
                }
                // Reload the transaction list after a finished sync.
                viewModel.unsyncedCountState.value++
            }
            is SyncError -> {
                viewModel.transactionListState.update { current ->
                    current.copy(syncState = ErrorState(value.message, value.isRetryable))
                }
                // A failed sync also bumps the counter, so the list reloads after an error as
                // well.
                viewModel.unsyncedCountState.value++
            }
            LoadIdle -> viewModel.transactionListState.update { current ->
                current.copy(syncState = IdleState)
            }
        }
    }
}
