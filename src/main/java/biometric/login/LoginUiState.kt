/*
 * Immutable snapshot of the login screen: form fields, loading flag, optional string-resource ids
 * for field and general errors, and the biometric capability plus whether the biometric button
 * shows.
 */
package biometric.login

import androidx.annotation.StringRes
import biometricstate.BiometricAvailability
import biometricstate.BiometricUnavailable

data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isPasswordVisible: Boolean = false,
    val isLoading: Boolean = false,
    @StringRes val emailErrorResource: Int? = null,
    @StringRes val passwordErrorResource: Int? = null,
    @StringRes val generalErrorResource: Int? = null,
    val biometricCapability: BiometricAvailability = BiometricUnavailable,
    val showBiometricButton: Boolean = false
)
