package app.screen

import androidx.lifecycle.viewModelScope
import app.analytics.TransactionManualSyncTapped
import app.analytics.UiEventType
import app.cart.IdleState
import app.cart.StartSyncJob
import app.cart.TransactionFilters
import app.cart.TransactionListViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Buttons of the transaction list. [kind] 0 clears the filters, 1 starts a manual sync (replacing
 * a running one), any other value dismisses the finished sync's banner.
 */
class TransactionAction(
    private val viewModel: TransactionListViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.analytics.logEvent(UiEventType.TRANSACTION_FILTER_CLEARED)
                viewModel.filtersState.value = TransactionFilters()
            }
            1 -> {
                viewModel.analytics.logEvent(TransactionManualSyncTapped())
                viewModel.syncJob?.cancel()
                viewModel.syncJob = viewModel.viewModelScope.launch { StartSyncJob(viewModel)() }
            }
            else -> viewModel.transactionListState.update { it.copy(syncState = IdleState) }
        }
    }
}
