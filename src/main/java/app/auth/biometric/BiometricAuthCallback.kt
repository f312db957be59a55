/*
 * Turns the biometric prompt's callbacks into the result of a suspended coroutine by resuming the
 * held continuation with a BiometricAuthResult. Error codes 10 and 13 become Cancelled, any other
 * error becomes Error with its message, and success becomes Success.
 */
package app.auth.biometric

import kotlinx.coroutines.CancellableContinuation as PendingContinuation
import androidx.biometric.BiometricPrompt.AuthenticationResult
import biometricstate.BiometricAuthResult
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import kotlin.coroutines.resume

class BiometricAuthCallback(
    val continuation: PendingContinuation<BiometricAuthResult>,
) : AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            // dismissed by the user or via the negative button
            10, 13 -> continuation.resume(BiometricAuthResult.Cancelled)
            else -> continuation.resume(BiometricAuthResult.Error(errString.toString()))
        }
    }

    /**
     * onAuthenticationFailed is not overridden, so a rejected attempt leaves the continuation
     * pending until an error or a success arrives.
     */
    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        continuation.resume(BiometricAuthResult.Success)
    }
}
