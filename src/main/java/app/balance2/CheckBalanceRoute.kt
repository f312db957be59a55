package app.balance2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.preload.ui.BackTopBar
import app.screen.ScreenLambda

/**
 * Route `check_balance`: the first commit's balance body (app.screen.ScreenLambda kind 3) under a
 * back bar. [onNavigateBack] leaves the screen (back, Done, and Cancel while waiting for a
 * wristband, which is reported as BalanceCancelled).
 */
@Composable
fun CheckBalanceRoute(
    viewModel: BalanceViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val onCancel = {
        viewModel.emitBalanceCancelled()
        onNavigateBack()
    }
    Scaffold(
        topBar = { BackTopBar(title = stringResource(R.string.wallet_balance_title), onNavigateBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        ScreenLambda(uiState, viewModel::startBalanceCheck, onCancel, onNavigateBack, viewModel::startBalanceCheck, 3)
            .invoke(innerPadding, runtime.Composer(currentComposer), 0)
    }
}
