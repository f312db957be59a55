/*
 * Holds the login screen's state as a StateFlow and a one-shot success channel, and decides at
 * construction whether biometric sign-in is offered. The init block asks the availability checker
 * for a capability and shows the biometric button only when biometrics are available and both
 * saved credential keys exist in the encrypted preferences. Any other capability is mapped to an
 * analytics reason and logged.
 */
package biometric.login

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.BiometricUnavailable as BiometricUnavailableEvent
import app.analytics.UnavailableReason
import app.auth.biometric.BiometricAvailabilityChecker
import app.dispatch.ViewModelStateOwner
import biometricstate.BiometricAvailable
import biometricstate.BiometricNotEnrolled
import biometricstate.BiometricUnavailable
import biometricstate.BiometricUnsupported
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class LoginViewModel(
    internal val stateOwner: ViewModelStateOwner,
    internal val biometricAuthManager: BiometricAvailabilityChecker,
    internal val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = mutableUiState.asStateFlow()

    /**
     * A default Channel() is rendezvous, so a send suspends until a collector of eventFlow takes
     * the event, and each event reaches one collector only.
     */
    internal val events = Channel<LoginSuccessEvent>()
    val eventFlow = events.receiveAsFlow()

    init {
        val capability = biometricAuthManager.checkAvailability()
        val prefs = biometricAuthManager.credentialStorage.encryptedPreferences
        val hasSavedCreds = prefs.contains("saved_email") && prefs.contains("saved_password")
        val shouldShowButton = capability is BiometricAvailable && hasSavedCreds

        if (capability !is BiometricAvailable) {
            val reason = when (capability) {
                BiometricUnavailable -> UnavailableReason.HARDWARE_UNAVAILABLE
                BiometricNotEnrolled -> UnavailableReason.NONE_ENROLLED
                BiometricUnsupported -> UnavailableReason.UNSUPPORTED
                BiometricAvailable -> UnavailableReason.STATUS_UNKNOWN
            }
            analyticsTracker.logEvent(BiometricUnavailableEvent(reason))
        }

        mutableUiState.update {
            it.copy(
                biometricCapability = capability,
                showBiometricButton = shouldShowButton
            )
        }
    }

}
