/*
 * Turns the Result of venueLookup.loadValue into a VenueSuccess or VenueFailure feedback on the
 * shared UI state, wrapping any failure that is not a RemoteException2 in UnknownRemoteException.
 */
package app.settings

import attestation.challenge.RemoteException2
import attestation.challenge.UnexpectedFailure as UnknownRemoteException

/**
 * Looks up [venueCode], records the outcome in
 * [AdvancedSettingsUiState.masterSecretFeedback] and clears the
 * in-flight flag when done.
 */
internal class LoadVenueLambda(
    private val viewModel: AdvancedSettingsViewModel,
    private val venueCode: String,
) {
    suspend fun invoke() {
        try {
            // Each branch copies the current state and changes only masterSecretFeedback, so
            // fields set elsewhere are kept.
            viewModel.venueLookup.loadValue(venueCode)
                .onSuccess {     viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                            masterSecretFeedback = VenueSuccess,
                        ) }
                .onFailure { throwable ->
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                            masterSecretFeedback = VenueFailure(
                                error = throwable as? RemoteException2
                                    ?: UnknownRemoteException(throwable),
                            ),
                        )
                }
        } finally {
            // Runs also when loadValue throws or the coroutine is cancelled, so the in-flight flag
            // is reset on every exit.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    masterSecretRefreshInFlight = false,
                )
        }
    }
}
