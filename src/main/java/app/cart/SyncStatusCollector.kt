/*
 * Runs one retry request for a transaction through the view model's settings. It turns the
 * returned SyncResult into an analytics log and a one-shot event on the view model's events flow.
 * Only RESURRECTED and ALREADY_PENDING set retryInProgress and start a RetryDelayJob in syncJob;
 * CartViewModel.applyResponse clears both once the status leaves NOT_SYNCHRONIZED.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import app.analytics.RetryOutcome
import app.analytics.TransactionRetryResolved
import app.transaction.sync3.SyncResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SyncStatusCollector(
    private val viewModel: CartViewModel,
    private val transactionId: String,
) {

    suspend fun collect() {
        when (viewModel.settings.retryTransaction(transactionId)) {
            SyncResult.RESURRECTED -> {
                viewModel.analytics.logEvent(TransactionRetryResolved(RetryOutcome.RESURRECTED))
                markRetrying()
                viewModel.events.emit(PendingEvent)
                relaunchRetry()
            }
            SyncResult.ALREADY_PENDING -> {
                viewModel.analytics.logEvent(TransactionRetryResolved(RetryOutcome.ALREADY_PENDING))
                markRetrying()
                viewModel.events.emit(PendingEvent)
                relaunchRetry()
            }
            SyncResult.ALREADY_SYNCHRONIZED -> {
                viewModel.analytics.logEvent(TransactionRetryResolved(RetryOutcome.ALREADY_SYNCHRONIZED))
                viewModel.events.emit(SynchronizedEvent)
            }
            SyncResult.NOT_FOUND -> {
                viewModel.analytics.logEvent(TransactionRetryResolved(RetryOutcome.NOT_FOUND))
                viewModel.events.emit(NotFoundEvent)
            }
        }
    }

    private fun markRetrying() {
        viewModel.stateFlow.update { it.copy(retryInProgress = true) }
    }

    private fun relaunchRetry() {
        // The held job is cancelled before being replaced, so syncJob only ever refers to the
        // newest retry job.
        viewModel.syncJob?.cancel()
        viewModel.syncJob = viewModel.viewModelScope.launch {
            RetryDelayJob(viewModel)()
        }
    }
}
