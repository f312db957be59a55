package app.registration3

import android.util.Log
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.R
import app.wallet.model.CardHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The registration screen's actions, as the bound references of app.dispatch2.ActionDispatcher2
// (kinds 12 to 17) run them, and the form's field setters (ReferenceDispatcher kinds 6 to 8).

private fun reportRegistrationIssue(error: Throwable) {
    try {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("where", "REGISTRATION")
        crashlytics.recordException(error)
    } catch (ignored: Throwable) {
    }
}

fun RegistrationViewModel.onNameChanged(value: String) {
    _uiState.update { it.copy(name = value, nameError = null) }
}

fun RegistrationViewModel.onEmailChanged(value: String) {
    _uiState.update { it.copy(email = value, emailError = null) }
}

fun RegistrationViewModel.onPhoneChanged(value: String) {
    _uiState.update { it.copy(phone = value, phoneError = null) }
}

/** Validates the form; when name and email pass, keeps the customer and waits for a wristband. */
fun RegistrationViewModel.startRegistration() {
    val state = uiState.value
    Log.d("RegistrationViewModel", "Starting registration")
    uiState.update { it.copy(nameError = null, emailError = null) }
    val nameError = when {
        state.name.isBlank() -> context.getString(R.string.registration_name_required)
        state.name.length < 2 -> context.getString(R.string.registration_name_too_short)
        else -> null
    }
    if (nameError != null) uiState.update { it.copy(nameError = nameError) }
    val emailError = when {
        state.email.isBlank() -> context.getString(R.string.registration_email_required)
        !Patterns.EMAIL_ADDRESS.matcher(state.email).matches() -> context.getString(R.string.registration_email_invalid)
        else -> null
    }
    if (emailError != null) uiState.update { it.copy(emailError = emailError) }
    if (nameError != null || emailError != null) return
    pendingCardHolder = CardHolder(UUID.randomUUID(), state.email.trim(), state.name.trim())
    val phone = state.phone.trim()
    // An empty phone is stored as null, not "".
    pendingPhone = if (phone.isEmpty()) null else phone
    uiState.update { it.copy(state = WaitingForCardState, error = null) }
    registrationJob?.cancel(null)
    registrationJob = viewModelScope.launch { loadState(this@startRegistration) }
}

/** Reads and registers again (NFC + API) for the pending customer. */
fun RegistrationViewModel.retryRegistration() {
    Log.d("RegistrationViewModel", "Retrying registration (NFC + API)")
    if (pendingCardHolder == null) {
        Log.e("RegistrationViewModel", "No pending card holder data for retry")
        reportRegistrationIssue(IllegalStateException("retryRegistration called with null pendingCardHolder"))
        uiState.update { it.copy(state = IdleState, error = context.getString(R.string.registration_data_missing)) }
        return
    }
    uiState.update { it.copy(state = WaitingForCardState, error = null) }
    registrationJob?.cancel(null)
    registrationJob = viewModelScope.launch { resetState(this@retryRegistration) }
}

/** Registers the wristband read last again with the backend, without a new tap. */
fun RegistrationViewModel.retryApiRegistration() {
    Log.d("RegistrationViewModel", "Retrying API registration only (no NFC)")
    val deviceId = nfcDeviceId
    val cardHolder = pendingCardHolder
    if (deviceId == null || cardHolder == null) {
        Log.e("RegistrationViewModel", "No NFC device ID or card holder data for API retry")
        reportRegistrationIssue(IllegalStateException("retryApiRegistration called with null nfcId or pendingCardHolder"))
        uiState.update { it.copy(state = ReadyState, error = context.getString(R.string.registration_data_missing)) }
        return
    }
    viewModelScope.launch {
        registerWristband(
            viewModel = this@retryApiRegistration,
            cardUid = deviceId,
            name = cardHolder.name,
            email = cardHolder.email ?: "",
            phone = pendingPhone.orEmpty(),
            repository = cryptoSnapshot,
        )
    }
}

/** Back to the form, keeping the entered values. */
fun RegistrationViewModel.changeEmail() {
    Log.d("RegistrationViewModel", "Changing email - returning to Idle state")
    uiState.update { it.copy(state = IdleState, error = null) }
}

/** Forgets the wristband read last and waits for a new tap. */
fun RegistrationViewModel.reTapWristband() {
    Log.d("RegistrationViewModel", "Re-tap wristband requested - returning to WaitingForCard")
    registrationJob?.cancel(null)
    nfcDeviceId = null
    cryptoSnapshot = null
    uiState.update { it.copy(state = WaitingForCardState, error = null) }
    registrationJob = viewModelScope.launch { observeRegistration(this@reTapWristband) }
}

/** Stops waiting for the wristband and shows the form again. */
fun RegistrationViewModel.cancelRegistration() {
    Log.d("RegistrationViewModel", "Cancelling registration")
    registrationJob?.cancel(null)
    cryptoSnapshot = null
    uiState.update { it.copy(state = IdleState, error = null) }
}
