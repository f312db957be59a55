/*
 * Waits thirty seconds, then emits the retry event and clears the flag only if a retry is still
 * marked in progress.
 */
package app.cart

import app.cart.WarningEvent as RetryRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class RetryDelayJob(
    private val viewModel: CartViewModel,
) {
    suspend operator fun invoke() {
        delay(30_000L)
        if (!viewModel.stateFlow.value.retryInProgress) return
        viewModel.events.emit(RetryRequest)
        viewModel.stateFlow.update { it.copy(retryInProgress = false) }
    }
}
