package app.topup.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nfc2.NfcCardProcessing
import app.transaction.sync3.TransactionOrchestratorWrapper
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import wristband.repository.WristbandLocalRepository

/**
 * View model of the top-up job: loads the venue's tokens, then adds the chosen amount of the
 * selected token to a wristband over NFC and records the TOPUP transaction.
 *
 * @param context Resolves the user-facing error messages
 * @param repository The venue's tokens
 * @param cardWriter Writes the top-up onto the wristband
 * @param transactionWrapper Records the signed TOPUP transaction after a successful write
 * @param wristbandRepository Enrolled wristbands, for the consumer id of the transaction
 */
class TopUpViewModel(
    val context: Context,
    internal val repository: TokenRepository,
    private val cardWriter: TopUpCardWriter,
    internal val transactionWrapper: TransactionOrchestratorWrapper,
    internal val wristbandRepository: WristbandLocalRepository,
) : ViewModel() {

    /**
     * Written by the token collector (CollectorDispatch kind 18) and by [NfcResultCollector],
     * always through update, so concurrent writers do not lose changes.
     */
    val uiState: MutableStateFlow<TopUpUiState> = MutableStateFlow(
        TopUpUiState(
            state = LoadingState,
            availableTokens = emptyList(),
            selectedToken = null,
            amount = 0,
            amountText = "",
            totalCost = BigDecimal.ZERO,
            amountError = null,
            error = null,
        )
    )

    /** The running top-up, so a new start cancels the previous one. */
    private var topUpJob: Job? = null

    /**
     * Where the top-up runs: leaving the screen ends it while it waits for a wristband, but not once
     * the wristband is being written ([onCard]), so a top-up on the wristband is still recorded.
     */
    private val cardScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var onCard = false

    override fun onCleared() {
        synchronized(this) { if (!onCard) cardScope.cancel() }
    }

    init {
        // Each new token list from the venue data picks the state, the ARS token and the total cost;
        // a refresh that stores the same tokens again leaves a top-up under way as it is.
        viewModelScope.launch { LoadTokensAction(this@TopUpViewModel)() }
    }

    /**
     * Starts the top-up of the current amount of the selected token. Without a selected token, or
     * with an amount outside minAmount..maxAmount, only an error is set and nothing is written.
     */
    fun startTopUp() {
        val current = uiState.value
        val token = current.selectedToken
        if (token == null) {
            uiState.update { it.copy(error = "Please select a token") }
            return
        }
        val amount = current.amount
        if (amount < current.minAmount || amount > current.maxAmount) {
            uiState.update {
                it.copy(amountError = "Enter an amount between ${current.minAmount} and ${current.maxAmount}")
            }
            return
        }
        Log.d("TopUpViewModel", "Starting top-up. Token: ${token.id}, Amount: $amount")
        uiState.update { it.copy(amountError = null, error = null) }
        // Cancelling first keeps at most one top-up collection running.
        topUpJob?.cancel()
        synchronized(this) { onCard = false }
        topUpJob = cardScope.launch {
            // The card work runs on IO; the collector updates the state on the main thread.
            cardWriter.topUp(token.id, amount)
                .onEach { result ->
                    if (result is NfcCardProcessing) {
                        val card = currentCoroutineContext().job
                        synchronized(this@TopUpViewModel) { card.ensureActive(); onCard = true }
                    }
                }
                .flowOn(Dispatchers.IO)
                .collect(NfcResultCollector(this@TopUpViewModel, amount, token.id))
        }
    }
}
