/*
 * Feeds the repository's token flow, minus repeated equal emissions, into the view model's
 * collector; on failure it logs, reports and moves the UI to the no-tokens state. The collect
 * suspends while the flow runs, so invoke belongs in a coroutine.
 */
package app.topup.viewmodel

import android.util.Log
import app.di.factory.CollectorDispatch
import app.nfc2.ApiException
import app.ui2.toNfcErrorCode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

/**
 * Action to load available tokens from repository.
 *
 * Collects from [TokenRepository.tokensFlow] and updates state.
 */
class LoadTokensAction(private val viewModel: TopUpViewModel) {

    internal suspend operator fun invoke() {
        try {
            viewModel.repository.tokensFlow().distinctUntilChanged().collect(CollectorDispatch(18, viewModel))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope ends collection without being logged or
            // setting NoTokensState.
            throw e
        } catch (e: Exception) {
            // Only an error class code is logged; exceptions other than ApiException log unknown.
            Log.e("TopUpViewModel", "Error loading tokens: errorClass=${(e as? ApiException)?.let(::toNfcErrorCode)?.value() ?: "unknown"}")
            val reportedError = IllegalStateException("Top-up load tokens error: errorClass=${(e as? ApiException)?.let(::toNfcErrorCode)?.value() ?: "unknown"}")
            // A crash-reporting failure must not block the state update below.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("where", "NFC")
                crashlytics.recordException(reportedError)
            } catch (reportFailure: Throwable) {
                // Crash reporting failures are ignored
            }
            // A null exception message falls back to the fixed text.
            viewModel.uiState.update { currentState ->
                currentState.copy(
                    state = NoTokensState,
                    error = e.message ?: "Error loading available tokens"
                )
            }
        }
    }
}
