package app.topup.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.nfc2.ApiException
import app.nfc2.CardBlockedException
import app.nfc2.FailureResult
import app.nfc2.NfcCardCancelled
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import app.nfc2.NfcCardWaiting
import app.nfc2.SuccessResult
import app.ui.wallet.resolveMessage
import app.ui2.toNfcErrorCode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Collector for NFC result stream.
 *
 * Handles state transitions based on [NfcCardResult]:
 * - [NfcCardWaiting] → NfcReading state
 * - [NfcCardProcessing] → UpdatingCard state
 * - [SuccessResult] → TopUpSuccessState (+ records transaction)
 * - [FailureResult] → Error state
 * - [NfcCardCancelled] → ReadyState
 *
 * @param viewModel Parent ViewModel
 * @param addedAmount Amount added to the token
 * @param tokenId ID of topped-up token
 */
internal class NfcResultCollector(
    private val viewModel: TopUpViewModel,
    private val addedAmount: Int,
    private val tokenId: Int
) : FlowCollector<NfcCardResult> {

    /**
     * Returns only after the state is updated; the transaction save is launched separately and is
     * not awaited.
     */
    public override suspend fun emit(value: NfcCardResult) {
        handleResult(value)
    }

    private suspend fun handleResult(result: NfcCardResult) {
        when (result) {
            is NfcCardWaiting -> {
                Log.d("TopUpViewModel", "Waiting for NFC card")
                // Clears any error message left over from a previous attempt.
                viewModel.uiState.update { currentState ->
                    currentState.copy(state = NfcReading, error = null)
                }
            }

            is NfcCardProcessing -> {
                Log.d("TopUpViewModel", "Processing top-up")
                viewModel.uiState.update { currentState ->
                    currentState.copy(state = UpdatingCard, error = null)
                }
            }

            is SuccessResult -> {
                val wallet = result.data!!
                // If the token is missing from the card's wallet, its balance counts as 0. For
                // example, 10 added and card balance 25 gives a previous balance of 15, but a missing
                // token gives -10.
                val tokenBalance = wallet.tokens.find { it.token.id == tokenId }
                val newAmount = tokenBalance?.balance ?: 0
                val previousBalance = newAmount - addedAmount

                Log.d("TopUpViewModel", "Top-up successful. Token: $tokenId, Previous: $previousBalance, New: $newAmount")

                // Record transaction (async, doesn't block UI)
                // Look up wristband for consumer_id; fall back to raw card_holder_id
                val wristbandInfo = viewModel.wristbandRepository.findByNfcUid(wallet.uid)
                // Uses the wristband's consumerId first, then the card holder id as text, and null
                // if neither exists.
                val customerId  = wristbandInfo?.consumerId ?: wallet.cardHolder?.id?.toString()
                val customerName = wallet.cardHolder?.name
                val customerEmail = wallet.cardHolder?.email
                // Read before launching the save, so the recorded cost is the value at success
                // time.
                val finalTotalCost = viewModel.uiState.value.totalCost

                // The save runs in viewModelScope, so the success state below is set without
                // waiting, and runs to its end when the screen is left first (Done tapped at once
                // would otherwise drop the record). A failed save is only logged and reported, never
                // shown to the user.
                viewModel.viewModelScope.launch(NonCancellable) {
                    viewModel.transactionWrapper.recordTransaction(
                        wallet.uid,
                        customerId,
                        customerName,
                        customerEmail,
                        tokenId,
                        addedAmount,
                        finalTotalCost,
                        previousBalance,
                        newAmount,
                        wallet.cryptoSnapshot
                    ).fold(
                        onSuccess = { transaction ->
                            Log.d("TopUpViewModel", "Transaction saved successfully: ${transaction.transactionId}")
                        },
                        onFailure = { error ->
                            Log.e("TopUpViewModel", "Failed to save transaction: errorClass=${(error as? ApiException)?.let(::toNfcErrorCode)?.value() ?: "unknown"}")
                            val reportedError = IllegalStateException("Top-up transaction persist failed: errorClass=${(error as? ApiException)?.let(::toNfcErrorCode)?.value() ?: "unknown"}")
                            try {
                                val crashlytics = FirebaseCrashlytics.getInstance()
                                crashlytics.setCustomKey("where", "TRANSACTION_PERSIST")
                                crashlytics.recordException(reportedError)
                            } catch (reportFailure: Throwable) {
                                // Crash reporting failures are ignored
                            }
                        }
                    )
                }

                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        state = TopUpSuccessState(
                            wallet = wallet,
                            addedAmount = addedAmount,
                            tokenId = tokenId
                        ),
                        error = null
                    )
                }
            }

            is FailureResult -> {
                val error = result.exception

                // A blocked card gets its own state built from the exception's fields. Customer
                // email is always null here.
                if (error is CardBlockedException) {
                    Log.e("TopUpViewModel", "Card blocked: ${error.uid}")
                    // The report carries a fixed message, so the card UID stays in the local log
                    // only.
                    val reportedError = IllegalStateException("Card blocked: errorClass=CardBlockedException")
                    // Wrapped so that a Crashlytics failure cannot prevent the state update that
                    // follows.
                    try {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("where", "NFC")
                        crashlytics.recordException(reportedError)
                    } catch (reportFailure: Throwable) {
                        // Crash reporting failures are ignored
                    }
                    viewModel.uiState.update { currentState ->
                        currentState.copy(
                            state = CardBlockedState(
                                cardUid = error.uid,
                                customerId = error.customerId,
                                customerName = error.customerName,
                                customerEmail = null,
                                reason = error.reason,
                                blockedAt = error.blockedAt,
                                additionalInfo = error.additionalInfo
                            ),
                            error = null
                        )
                    }
                } else {
                    // The message is resolved from the raw exception; the report below keeps only
                    // an error code.
                    val errorMessage = error.resolveMessage(viewModel.context)
                    val t = error
                    Log.e("TopUpViewModel", "Top-up error: errorClass=${(t as? ApiException)?.let(::toNfcErrorCode)?.value() ?: "unknown"}")
                    val reportedError = IllegalStateException("Top-up error: errorClass=${(t as? ApiException)?.let(::toNfcErrorCode)?.value() ?: "unknown"}")
                    try {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("where", "NFC")
                        crashlytics.recordException(reportedError)
                    } catch (reportFailure: Throwable) {
                        // Crash reporting failures are ignored
                    }
                    // Any failure other than a blocked card ends in NoTokensState with the
                    // resolved message.
                    viewModel.uiState.update { currentState ->
                        currentState.copy(
                            state = NoTokensState,
                            error = errorMessage
                        )
                    }
                }
            }

            is NfcCardCancelled -> {
                Log.d("TopUpViewModel", "Top-up cancelled")
                // Cancelling returns to ReadyState and clears any earlier error.
                viewModel.uiState.update { currentState ->
                    currentState.copy(state = ReadyState, error = null)
                }
            }
        }
    }
}
