package app.settings

import androidx.lifecycle.viewModelScope
import attestation.challenge.MasterSecretException
import kotlinx.coroutines.launch

// The advanced settings screen's actions: re-enrollment behind a confirm dialog, and the refresh of
// the venue's master secret. Each outcome stays in the UI state until the screen consumes it.

/** Opens the re-enroll confirm dialog. */
fun AdvancedSettingsViewModel.onReEnrollClicked() {
    mutableUiState.value = mutableUiState.value.copy(showReEnrollDialog = true)
}

/**
 * Starts the re-enrollment unless one is running. The dialog stays up, showing progress, until
 * the re-enrollment ends; its outcome is recorded in reEnrollResult.
 */
fun AdvancedSettingsViewModel.onReEnrollConfirmed() {
    if (mutableUiState.value.reEnrollStatus is ReEnrollStatus.InProgress) return
    mutableUiState.value = mutableUiState.value.copy(
        reEnrollStatus = ReEnrollStatus.InProgress,
        reEnrollResult = null,
    )
    viewModelScope.launch { LoadUserLambda(this@onReEnrollConfirmed).invoke() }
}

/** Closes the confirm dialog, unless a re-enrollment is running: that one closes it when done. */
fun AdvancedSettingsViewModel.onReEnrollDismissed() {
    if (mutableUiState.value.reEnrollStatus is ReEnrollStatus.InProgress) return
    mutableUiState.value = mutableUiState.value.copy(showReEnrollDialog = false)
}

/** The screen has taken the re-enrollment outcome. */
fun AdvancedSettingsViewModel.onReEnrollFeedbackConsumed() {
    mutableUiState.value = mutableUiState.value.copy(reEnrollResult = null)
}

/**
 * Fetches the current venue's master secret from the backend again, unless a refresh is already
 * running. Without a loaded venue there is nothing to refresh, which is reported as a failure.
 */
fun AdvancedSettingsViewModel.onRefreshMasterSecret() {
    if (mutableUiState.value.masterSecretRefreshInFlight) return
    val venueId = mutableUiState.value.tenantInfo?.venue?.id
    if (venueId == null) {
        mutableUiState.value = mutableUiState.value.copy(
            masterSecretFeedback = VenueFailure(
                error = MasterSecretException(IllegalStateException("No venue loaded")),
            ),
        )
        return
    }
    mutableUiState.value = mutableUiState.value.copy(
        masterSecretRefreshInFlight = true,
        masterSecretFeedback = null,
    )
    viewModelScope.launch { LoadVenueLambda(this@onRefreshMasterSecret, venueId).invoke() }
}

/** The screen has reported the master-secret refresh outcome. */
fun AdvancedSettingsViewModel.onMasterSecretFeedbackConsumed() {
    mutableUiState.value = mutableUiState.value.copy(masterSecretFeedback = null)
}
