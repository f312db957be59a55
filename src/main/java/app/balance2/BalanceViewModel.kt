/*
 * Runs one card balance read at a time in viewModelScope, mirroring progress in uiState and
 * announcing start and failure on events. startBalanceCheck cancels any earlier read, sets the
 * waiting state, then collects non-null wallets from the NFC service, and each wallet replaces the
 * whole state. A failure is logged, reported to Crashlytics, written into uiState and emitted as
 * BalanceError, while cancellation is rethrown untouched. onCleared cancels whatever read is still
 * running.
 */
package app.balance2

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.nfc2.ApiException
import app.ui2.toNfcErrorCode
import app.events.BalanceEvent
import nfc.NfcServiceHolder
import app.errors.ErrorSite

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BalanceViewModel(
    context: Context,
    private val cardReader: NfcServiceHolder
) : ViewModel() {
    internal val appContext = context
    internal val uiState = MutableStateFlow(BalanceUiState())
    val uiStateFlow: StateFlow<BalanceUiState> = uiState.asStateFlow()
    /**
     * Holds the running read so that a new start or onCleared can cancel it.
     */
    private var balanceJob: Job? = null
    /**
     * With no replay, events emitted while nothing collects are dropped.
     */
    val events = MutableSharedFlow<BalanceEvent>()

    init {
        android.util.Log.d("BalanceViewModel", "BalanceViewModel initialized")
    }

    override fun onCleared() {
        balanceJob?.cancel()
        android.util.Log.d("BalanceViewModel", "BalanceViewModel cleared")
    }

    fun startBalanceCheck() {
        android.util.Log.d("BalanceViewModel", "Starting balance check")
        // Cancelling first keeps at most one read writing into uiState.
        balanceJob?.cancel()
        // Replaces the whole state, so any earlier wallet, error or read time is cleared.
        uiState.update { BalanceUiState(isWaitingForCard = true) }

        balanceJob = viewModelScope.launch {
            try {
                events.emit(BalanceCheckStarted)
                // Null wallets are skipped, so the state stays in waiting until a real wallet
                // arrives.
                cardReader.nfcService.readWallet()
                    .filter { wallet -> wallet != null }
                    .onEach { uiState.update { it.copy(isWaitingForCard = false, isProcessing = true) } }
                    .collect { wallet ->
                        uiState.update {
                            // A fresh state rather than copy, so isProcessing falls back to false
                            // and error to null.
                            BalanceUiState(wallet = wallet, lastSuccessfulReadTime = System.currentTimeMillis())
                        }
                    }
            } catch (e: CancellationException) {
                // Rethrown so that a cancel from a restart or onCleared ends the coroutine instead
                // of showing as an error.
                throw e
            } catch (e: Exception) {
                // Only an ApiException gets a mapped code name; any other exception is reported as
                // "unknown".
                val errorClass = (e as? ApiException)?.let { toNfcErrorCode(it).name } ?: "unknown"
                Log.e("BalanceViewModel", "Unexpected error during balance check: errorClass=$errorClass")
                // The log and the report carry only errorClass, not the exception's message.
                val error = IllegalStateException("Balance check unexpected error: errorClass=$errorClass")
                val site = ErrorSite.MASTER_SECRET
                // Reporting failures are ignored.
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("where", "NFC")
                    crashlytics.recordException(error)
                } catch (t: Throwable) {
                }
                // Unlike the log, the UI state gets e.message, falling back to "Unknown error".
                uiState.update {
                    it.copy(
                        isWaitingForCard = false,
                        isProcessing = false,
                        wallet = null,
                        error = e.message ?: "Unknown error"
                    )
                }
                events.emit(BalanceError(e.message))
            }
        }
    }
}
