/*
 * Copies each unsynced-count value into list state until the coroutine is cancelled.
 */
package app.cart

internal class ObserveStateJob(
    private val viewModel: TransactionListViewModel,
) {
    suspend operator fun invoke(): Nothing {
        viewModel.cartRepository.transactionRepository.unsyncedCount.collect(StateReducer(viewModel))
    }
}
