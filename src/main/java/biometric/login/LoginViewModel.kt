package biometric.login

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.analytics.BiometricUnavailable
import app.analytics.UnavailableReason
import app.auth.biometric.BiometricAvailabilityChecker
import app.dispatch.ViewModelStateOwner
import app.state.DefaultSelection
import app.state.NameErrorState
import app.state.PhoneErrorState
import app.state.RegistrationFailedState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class LoginViewModel(
    internal val stateOwner: ViewModelStateOwner,
    internal val biometricAuthManager: BiometricAvailabilityChecker,
    internal val analyticsTracker: AnalyticsLogger
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = mutableUiState.asStateFlow()

    internal val events = Channel<LoginSuccessEvent>()
    val eventFlow = events.receiveAsFlow()

    init {
        val capability = biometricAuthManager.checkAvailability()
        val prefs = biometricAuthManager.credentialStore.prefs
        val hasSavedCreds = prefs.contains("saved_email") && prefs.contains("saved_password")
        val shouldShowButton = capability is NameErrorState && hasSavedCreds

        if (capability !is NameErrorState) {
            val reason = when (capability) {
                DefaultSelection -> UnavailableReason.HARDWARE_UNAVAILABLE
                PhoneErrorState -> UnavailableReason.NONE_ENROLLED
                RegistrationFailedState -> UnavailableReason.UNSUPPORTED
                NameErrorState -> UnavailableReason.STATUS_UNKNOWN
            }
            analyticsTracker.logEvent(BiometricUnavailable(reason = reason))
        }

        mutableUiState.update {
            it.copy(
                biometricCapability = capability,
                showBiometricButton = shouldShowButton
            )
        }
    }

}
