/*
 * Runs a manual sync and reduces each emitted load event into list state.
 */
package app.cart

import app.analytics.LoginTrigger

internal class StartSyncJob(
    private val viewModel: TransactionListViewModel,
) {
    suspend operator fun invoke() {
        viewModel.syncer.sync(LoginTrigger.MANUAL).collect(SyncEventReducer(viewModel))
    }
}
