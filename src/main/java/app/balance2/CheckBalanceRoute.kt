package app.balance2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.preload.ui.BackTopBarColumn
import app.ui.wallet.TokenBalanceSection
import app.ui.wallet.WalletCardShimmer

/**
 * The balance check: a button starts a read, the screen waits for the wristband, then shows the
 * wallet read from it with one balance card per token, or the error.
 */
@Composable
fun CheckBalanceContent(
    uiState: BalanceUiState,
    onNavigateBack: () -> Unit,
    onStartCheck: () -> Unit,
    onCancel: () -> Unit,
) {
    BackTopBarColumn(title = stringResource(R.string.wallet_balance_title), onNavigateBack = onNavigateBack) {
        val wallet = uiState.wallet
        val error = uiState.error
        when {
            uiState.isWaitingForCard -> {
                CircularProgressIndicator()
                Text(text = stringResource(R.string.tap_wristband), style = MaterialTheme.typography.titleLarge)
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(stringResource(R.string.button_cancel))
                }
            }
            uiState.isProcessing -> CircularProgressIndicator()
            wallet != null -> {
                WalletCardShimmer(wallet)
                wallet.tokens.forEach { tokenBalance -> TokenBalanceSection(tokenBalance) }
                Button(
                    onClick = onStartCheck,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(stringResource(R.string.payment_check_balance))
                }
                OutlinedButton(
                    onClick = onNavigateBack,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(stringResource(R.string.done))
                }
            }
            error != null -> {
                Text(text = error, color = MaterialTheme.colorScheme.error)
                Button(
                    onClick = onStartCheck,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(stringResource(R.string.retry))
                }
            }
            else -> {
                // Idle: nothing read yet.
                Text(text = stringResource(R.string.wallet_balance_description))
                Button(
                    onClick = onStartCheck,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(stringResource(R.string.payment_check_balance))
                }
            }
        }
    }
}

/**
 * Route `check_balance`. [onNavigateBack] leaves the screen (back, Done, and Cancel while waiting
 * for a wristband, which is reported as BalanceCancelled).
 */
@Composable
fun CheckBalanceRoute(
    viewModel: BalanceViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    CheckBalanceContent(
        uiState = uiState,
        onNavigateBack = onNavigateBack,
        onStartCheck = viewModel::startBalanceCheck,
        onCancel = {
            viewModel.emitBalanceCancelled()
            onNavigateBack()
        },
    )
}
