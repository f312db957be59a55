/*
 * Signs the login view model in, either with typed credentials or through a biometric prompt that
 * unlocks stored ones. Both paths end in loginBody, which calls the state owner's login and turns
 * the Result into an error resource or cleared fields plus a success event. The biometric path
 * suspends on a BiometricPrompt callback, then reads the saved email and password and launches
 * loginBody without saving again.
 */
package biometric.login

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.analytics.SessionExpiredSurfaced
import app.auth.biometric.BiometricAuthCallback
import auth.AuthError
import biometricstate.BiometricAuthResult
import biometricstate.BiometricAuthResult.Cancelled as BiometricCancelled
import biometricstate.BiometricAuthResult.Error as BiometricFailed
import biometricstate.BiometricAuthResult.Success as BiometricSucceeded
import biometricstate.BiometricAvailable as NameErrorState
import app.state.SavedCredentials
import com.symetia.mobile.terminal.MainActivity
import com.symetia.mobile.terminal.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Clears every earlier error while setting loading, so a stale message never shows during the new
 * attempt.
 */
private suspend fun LoginViewModel.loginBody(
    email: String,
    pass: String,
    shouldSave: Boolean
) {
    mutableUiState.update {
        it.copy(
            isLoading = true,
            emailErrorResource = null,
            passwordErrorResource = null,
            generalErrorResource = null
        )
    }

    val result = stateOwner.login(email, pass)

    result.onFailure { exception ->
        val errorResId = if (exception is AuthError) {
            exception.messageResId
        } else {
            R.string.login_error_general
        }

        if (errorResId == R.string.login_error_session_expired) {
            analyticsTracker.logEvent(SessionExpiredSurfaced())
        }

        mutableUiState.update {
            it.copy(
                isLoading = false,
                generalErrorResource = errorResId
            )
        }
    }.onSuccess {
        if (shouldSave) {
            val availability = biometricAuthManager.checkAvailability()
            // NameErrorState is the import alias of BiometricAvailable, so credentials are stored
            // only when biometrics can be used at this moment.
            if (availability is NameErrorState) {
                // The write runs in its own coroutine, so the success state and event below do not
                // wait for it.
                viewModelScope.launch {
                    val editor = biometricAuthManager.credentialStorage.encryptedPreferences.edit()
                    editor.putString("saved_email", email)
                    editor.putString("saved_password", pass)
                    editor.apply()
                }
            }
        }
        mutableUiState.update {
            it.copy(
                isLoading = false,
                password = "",
                isPasswordVisible = false,
                emailErrorResource = null,
                passwordErrorResource = null,
                generalErrorResource = null
            )
        }
        // Sent after the state update, so loading is already off even while this send waits for a
        // collector.
        events.send(LoginSuccessEvent)
    }
}

suspend fun LoginViewModel.showBiometricPromptCoroutine(activity: MainActivity) {
    mutableUiState.update { it.copy(isLoading = true, generalErrorResource = null) }

    // Suspends until the callback holding the continuation resumes it with a success, cancel or
    // error result.
    val result = suspendCancellableCoroutine<BiometricAuthResult> { continuation ->
        val executor = ContextCompat.getMainExecutor(activity)

        // Only strong biometrics are accepted, no device credential fallback
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
            .setNegativeButtonText(activity.getString(R.string.biometric_prompt_negative_button))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        val biometricPrompt = BiometricPrompt(activity, executor, BiometricAuthCallback(continuation))

        biometricPrompt.authenticate(promptInfo)

        // If the caller's coroutine is cancelled, the prompt is dismissed so it does not outlive
        // the request.
        continuation.invokeOnCancellation {
            biometricPrompt.cancelAuthentication()
        }
    }

    when (result) {
        is BiometricSucceeded -> {
            val prefs = biometricAuthManager.credentialStorage.encryptedPreferences
            val savedEmail = prefs.getString("saved_email", null)
            val savedPassword = prefs.getString("saved_password", null)
            // Both keys must be present; if either is missing, the biometric success is reported
            // as an auth failure.
            val success = if (savedEmail != null && savedPassword != null) {
                SavedCredentials(savedEmail, savedPassword)
            } else {
                null
            }

            if (success != null) {
                // Login runs in a new view-model coroutine, so this function returns first and
                // loading stays on until loginBody clears it; saving is off because these
                // credentials are already stored.
                viewModelScope.launch {
                    loginBody(success.email, success.password, false)
                }
            } else {
                mutableUiState.update { it.copy(isLoading = false, generalErrorResource = R.string.error_biometric_auth_failed) }
            }
        }
        is BiometricCancelled -> {
            mutableUiState.update { it.copy(isLoading = false) }
        }
        is BiometricFailed -> {
            mutableUiState.update { it.copy(isLoading = false, generalErrorResource = R.string.error_biometric_auth_failed) }
        }
    }
}

/**
 * The sign-in that the login button launches in the view model's scope (ActionDispatcher2 kind
 * 5): signs in with [email] and [password]; with [shouldSave] the credentials are kept for
 * biometric sign-in.
 */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String,
    private val shouldSave: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Runs the file-private loginBody in the invoking coroutine, giving code outside this file a
     * way to start a password sign-in.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.loginBody(email, password, shouldSave)
    }
}
