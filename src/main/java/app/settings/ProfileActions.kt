package app.settings

import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.LoginTrigger
import app.transaction.sync2.TransactionSyncer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import session.SessionSummary
import transactions.SyncStatus

// The settings (profile) screen's actions on SettingsViewModel: sign-out, a manual transaction
// sync, the venue refresh, and the consumption of the messages the screen shows.

/** How long a manual sync is followed before the screen is told that transactions remain. */
private const val SYNC_WAIT_MILLIS = 30_000L

/**
 * Mirrors the number of unsynced transactions into the session summary, for as long as the view
 * model lives.
 */
internal suspend fun SettingsViewModel.collectSessionSummary() {
    pendingChargeHolder.transactionRepository.unsyncedCount.collect { count ->
        state.value = state.value.copy(sessionSummary = SessionSummary(pendingCount = count))
    }
}

/**
 * Signs the operator out: the stored token and user are cleared, and the app returns to its
 * sign-in screen when the session's user becomes null. A failure is shown as the error.
 */
internal fun SettingsViewModel.logout() {
    viewModelScope.launch {
        try {
            sessionRepository.restoreSession()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(error = e.message)
        }
    }
}

/**
 * Sends the pending transactions now: a one-time sync is scheduled (it runs once the terminal is
 * online), and isSyncing stays true until nothing is left unsynced or [SYNC_WAIT_MILLIS] have
 * passed. A complete sync sets the success message; transactions that could not be synced, or that
 * are still pending after the wait, are reported as the error, and the scheduled sync keeps running.
 */
internal fun SettingsViewModel.syncTransactions() {
    if (state.value.isSyncing) return
    val syncer = pendingChargeHolder.transactionRepository
    state.value = state.value.copy(isSyncing = true)
    syncer.transactionSyncScheduler.enqueueSync(LoginTrigger.MANUAL)
    viewModelScope.launch {
        val synced = withTimeoutOrNull(SYNC_WAIT_MILLIS) {
            syncer.unsyncedCount.first { count -> count == 0 }
        } != null
        val refused = syncer.transactionDao.getBySyncStatus(SyncStatus.SYNC_ERROR)
            .count { TransactionSyncer.isUploaded(it.type) }
        state.value = if (synced && refused == 0) {
            state.value.copy(isSyncing = false, successMessageResId = R.string.transaction_filter_status_synced)
        } else if (synced) {
            state.value.copy(isSyncing = false, error = "$refused transactions could not be synced.")
        } else {
            state.value.copy(
                isSyncing = false,
                error = "${syncer.unsyncedCount.value} transactions are not synced yet. " +
                    "They are sent as soon as the terminal is online.",
            )
        }
    }
}

/** The screen has shown the error. */
internal fun SettingsViewModel.clearError() {
    state.value = state.value.copy(error = null)
}

/** The screen has shown the success message. */
internal fun SettingsViewModel.clearSuccessMessage() {
    state.value = state.value.copy(successMessageResId = null)
}

/** Starts a venue refresh (see [SettingsViewModel.refreshVenue]). */
internal fun SettingsViewModel.onRefreshVenueData() {
    refreshVenue()
}

/** The screen has shown the venue refresh outcome. */
internal fun SettingsViewModel.onVenueRefreshFeedbackConsumed() {
    state.value = state.value.copy(venueRefreshFeedback = null)
}
