package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app.settings.RefreshFeedback as RegistrationState

/**
 * Refreshes the cards when nothing else is going on and records the outcome
 * in [RegistrationState]. The in-flight flag is always cleared at the end.
 */
internal suspend fun SettingsViewModel.collectCoroutine(scope: CoroutineScope) {
    try {
        val cartEmpty = cartRepository.cartDataSource.cart.asStateFlow().first().items.isEmpty()
        // hasOpen is true when the pending-charge count is zero, so !hasOpen means charges remain.
        val hasOpen = (pendingChargeHolder.transactionRepository.unsyncedCount.value as Number).toInt() == 0
        // Idle means neither an NFC nor a BLE session is active.
        val idle = nfcManager.tagHolder.state.value == null && bleSessionManager.state.value == null
        // A non-empty cart or pending charges block the refresh.
        if (!cartEmpty || !hasOpen) {
            // This check runs before the idle check, so PENDING wins over BUSY when both apply.
            state.value = state.value.copy(venueRefreshFeedback = RegistrationState.PENDING)
            return
        }
        if (!idle) {
            state.value = state.value.copy(venueRefreshFeedback = RegistrationState.BUSY)
            return
        }
        val result = cardRepository.q()
        state.value = state.value.copy(
            venueRefreshFeedback = if (result.exceptionOrNull() == null) RegistrationState.SUCCEEDED else RegistrationState.FAILED
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than reported as FAILED; finally still clears the
        // in-flight flag.
        throw e
    } catch (e: Exception) {
        state.value = state.value.copy(venueRefreshFeedback = RegistrationState.FAILED)
    } finally {
        // Runs on every exit, including the early PENDING and BUSY returns.
        state.value = state.value.copy(venueRefreshInFlight = false)
    }
}
