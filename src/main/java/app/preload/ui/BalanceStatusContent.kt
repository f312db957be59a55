package app.preload.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.balance4.BalanceState
import app.ui.wallet.TokenBalanceSection
import app.ui.wallet.WalletCardShimmer

/**
 * The balance check's body, the content of app.screen.ScreenLambda's surface (kind 3): a button
 * starts a read, the screen waits for the wristband, then shows the wallet read from it with one
 * balance card per token, or the error.
 */
class StatusContent(
    private val state: BalanceState,
    private val onStartCheck: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDone: () -> Unit,
    private val onRetry: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val wallet = state.wallet
            val error = state.error
            when {
                state.isWaitingForCard -> {
                    CircularProgressIndicator()
                    Text(text = stringResource(R.string.tap_wristband), style = MaterialTheme.typography.titleLarge)
                    WideButton(R.string.button_cancel, onCancel, outlined = true)
                }
                state.isProcessing -> CircularProgressIndicator()
                wallet != null -> {
                    WalletCardShimmer(wallet)
                    wallet.tokens.forEach { tokenBalance -> TokenBalanceSection(tokenBalance) }
                    WideButton(R.string.payment_check_balance, onStartCheck, outlined = false)
                    WideButton(R.string.done, onDone, outlined = true)
                }
                error != null -> {
                    Text(text = error, color = MaterialTheme.colorScheme.error)
                    WideButton(R.string.retry, onRetry, outlined = false)
                }
                else -> {
                    // Idle: nothing read yet.
                    Text(text = stringResource(R.string.wallet_balance_description))
                    WideButton(R.string.payment_check_balance, onStartCheck, outlined = false)
                }
            }
        }
    }
}

@Composable
private fun WideButton(label: Int, onClick: () -> Unit, outlined: Boolean) {
    val modifier = Modifier.fillMaxWidth().height(56.dp)
    val shape = RoundedCornerShape(8.dp)
    if (outlined) {
        OutlinedButton(onClick = onClick, modifier = modifier, shape = shape) { Text(stringResource(label)) }
    } else {
        Button(onClick = onClick, modifier = modifier, shape = shape) { Text(stringResource(label)) }
    }
}
