package app.dispatch2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.cart.TransactionListUiState
import app.cart.TransactionListViewModel
import app.screen.TransactionAction
import app.sync.ui.SyncBanner

/**
 * The transaction list's sync banner, the animated content of app.screen.ScreenLambda (kind 0):
 * the pending count or the running sync's progress and outcome, with Sync now (TransactionAction
 * kind 1) and the outcome's dismiss (kind 2). [state] holds the list's TransactionListUiState.
 */
class PaymentScreenLambda(
    private val viewModel: TransactionListViewModel,
    private val state: K0.c0_2,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val uiState = state.value as TransactionListUiState
        SyncBanner(uiState.unsyncedCount, uiState.syncState, TransactionAction(viewModel, 1), TransactionAction(viewModel, 2))
    }
}
