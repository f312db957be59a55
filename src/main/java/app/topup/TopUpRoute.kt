package app.topup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.preload.ui.BackTopBarColumn
import app.topup.viewmodel.CardBlockedState
import app.topup.viewmodel.LoadingState
import app.topup.viewmodel.NfcReading
import app.topup.viewmodel.ReadyState
import app.topup.viewmodel.TopUpSuccessState
import app.topup.viewmodel.TopUpUiState
import app.topup.viewmodel.TopUpViewModel
import app.topup.viewmodel.UpdatingCard
import app.topup.viewmodel.clearAmount
import app.topup.viewmodel.onAmountChanged

/**
 * The top-up screen: the step indicator, the amount of the selected token, what the wristband
 * write is doing, and the actions of the current state ([TopUpStateContent]).
 */
@Composable
fun TopUpContent(
    uiState: TopUpUiState,
    onNavigateBack: () -> Unit,
    onAmountChanged: (String) -> Unit,
    onStartTopUp: () -> Unit,
    onRetry: () -> Unit,
    onBackToTokens: () -> Unit,
    onCheckBalance: () -> Unit,
) {
    val state = uiState.state
    BackTopBarColumn(title = stringResource(R.string.topup), onNavigateBack = onNavigateBack) {
        // Steps: 0 scan, 1 amount, 2 payment, 3 done.
        val step = when (state) {
            is ReadyState -> 1
            is NfcReading, is UpdatingCard -> 2
            is TopUpSuccessState -> 3
            else -> 0
        }
        AmountSelector(selectedIndex = step, modifier = Modifier.fillMaxWidth())

        when (state) {
            is LoadingState -> CircularProgressIndicator()
            is ReadyState -> OutlinedTextField(
                value = uiState.amountText,
                onValueChange = onAmountChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.topup_amount)) },
                suffix = uiState.selectedToken?.let { token -> { Text(token.symbol) } },
                isError = uiState.amountError != null,
                supportingText = uiState.amountError?.let { message -> { Text(message) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            is NfcReading -> Text(
                text = stringResource(R.string.tap_wristband),
                style = MaterialTheme.typography.titleLarge,
            )
            is UpdatingCard -> {
                CircularProgressIndicator()
                Text(text = stringResource(R.string.topup_processing))
            }
            is TopUpSuccessState -> {
                Text(
                    text = stringResource(R.string.topup_ready),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                // The balance of the topped-up token as read back from the wristband.
                val tokenBalance = state.wallet.tokens.find { it.token.id == state.tokenId }
                if (tokenBalance != null) {
                    Text(
                        text = stringResource(R.string.receipt_new_balance) + ": " +
                            tokenBalance.balance + " " + tokenBalance.token.symbol,
                    )
                }
            }
            is CardBlockedState -> {
                Text(
                    text = stringResource(R.string.topup_card_blocked),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.error,
                )
                Text(text = state.reason)
            }
            else -> Unit
        }

        val error = uiState.error
        if (error != null) {
            Text(text = error, color = MaterialTheme.colorScheme.error)
        }

        TopUpStateContent(
            state = state,
            onStartTopUp = onStartTopUp,
            // The view model has no cancel: leaving the screen clears it, which cancels the
            // token loading and a running top-up.
            onCancel = onNavigateBack,
            onRetry = onRetry,
            onDone = onNavigateBack,
            onBackToTokens = onBackToTokens,
            onSuccessIcon = onCheckBalance,
            onSuccessDone = onNavigateBack,
            enabled = uiState.selectedToken != null && uiState.amountText.isNotBlank(),
        )
    }
}

/**
 * Route `topup_screen`. [onNavigateBack] leaves the screen (back, Cancel, Done); [onCheckBalance]
 * opens the balance check from the blocked-card state.
 */
@Composable
fun TopUpRoute(
    viewModel: TopUpViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onCheckBalance: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    TopUpContent(
        uiState = uiState,
        onNavigateBack = onNavigateBack,
        onAmountChanged = viewModel::onAmountChanged,
        onStartTopUp = viewModel::startTopUp,
        // A retry starts the top-up again; startTopUp itself asks for a token when none is selected.
        onRetry = viewModel::startTopUp,
        onBackToTokens = viewModel::clearAmount,
        onCheckBalance = onCheckBalance,
    )
}
