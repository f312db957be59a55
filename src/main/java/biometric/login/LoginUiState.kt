package biometric.login

import androidx.annotation.StringRes
import app.state.DefaultSelection
import app.ui2.BiometricCapability

data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isPasswordVisible: Boolean = false,
    val isLoading: Boolean = false,
    @StringRes val emailErrorResource: Int? = null,
    @StringRes val passwordErrorResource: Int? = null,
    @StringRes val generalErrorResource: Int? = null,
    val biometricCapability: BiometricCapability = DefaultSelection,
    val showBiometricButton: Boolean = false
)
