/*
 * Backs the transaction list screen. Its state lives in MutableStateFlows that are exposed
 * read-only: the list UI state, the filters, and a counter that is combined with the filters to
 * restart the paged transaction query. Sync progress reaches the state through StartSyncJob and
 * SyncEventReducer. ObserveStateJob, launched at init, keeps the unsynced count current. The job
 * classes reach the internal repositories and flows of this class directly.
 */
package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.AnalyticsTracker
import app.analytics.UiEventType
import app.http.log.LoggingContinuation
import app.transaction.sync3.TransactionRepository
import app.transaction.sync3.TransactionRepositoryGate
import app.transaction.sync3.TransactionRepositoryHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import transactions.Transaction

@OptIn(ExperimentalCoroutinesApi::class)
public class TransactionListViewModel(
    internal val transactionRepository: TransactionRepositoryHolder,
    internal val syncer: TransactionRepository,
    internal val cartRepository: TransactionRepositoryHolder,
    internal val syncRepository: TransactionRepositoryGate,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Handle to a running sync, which onCleared cancels; null means there is nothing to cancel.
     */
    internal var syncJob: Job? = null

    /**
     * Starts with zero unsynced items and an idle sync until ObserveStateJob delivers the first
     * count.
     */
    internal val transactionListState = MutableStateFlow(
        TransactionListUiState(unsyncedCount = 0, syncState = IdleState),
    )

    public val transactionList: StateFlow<TransactionListUiState> = transactionListState.asStateFlow()

    internal val filtersState = MutableStateFlow(TransactionFilters())
    public val filters: StateFlow<TransactionFilters> = filtersState.asStateFlow()

    /** Bumped after each finished sync so the transaction list is reloaded. */
    public val unsyncedCountState: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * A filter change or counter bump restarts paging, and transformLatest drops the previous query.
     * cachedIn keeps loaded pages in viewModelScope for later collectors.
     */
    @Suppress("UNCHECKED_CAST")
    public val transactions: Flow<PagingData<Transaction>> =
        combine(filtersState, unsyncedCountState) { filters, _ -> filters }
            .transformLatest(LoggingContinuation(1, this) as suspend FlowCollector<PagingData<Transaction>>.(TransactionFilters) -> Unit)
            .cachedIn(viewModelScope)

    /**
     * Logs the screen opening once per view model, then observes the unsynced count for the view
     * model's lifetime, since viewModelScope is cancelled when it is cleared.
     */
    init {
        analyticsTracker.logEvent(UiEventType.TRANSACTION_LIST_OPENED)
        viewModelScope.launch {
            ObserveStateJob(this@TransactionListViewModel)()
        }
    }

    /** The tracker, for the screen's filter and sync handlers. */
    internal val analytics: AnalyticsTracker get() = analyticsTracker

    /**
     * Cancels only the sync job, because the framework cancels viewModelScope work.
     */
    override fun onCleared() {
        syncJob?.cancel()
    }
}
