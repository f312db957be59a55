package biometric.login

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The login screen's actions on LoginViewModel, as the bound references of ActionDispatcher2
// (kinds 4 and 5, out of the build) run them. The field edits are ReferenceDispatcher kinds 2 and 3.

/** Shows or hides the password (ActionDispatcher2 kind 4). */
fun LoginViewModel.onTogglePasswordVisibility() {
    mutableUiState.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
}

/**
 * The login button (ActionDispatcher2 kind 5): checks both fields from one snapshot, shows their
 * errors, and launches the sign-in only when both pass.
 */
fun LoginViewModel.onLoginClicked() {
    val state = mutableUiState.value
    val email = state.email
    // A blank email reports its own error and skips the format check.
    val emailError: Int? = if (email.isBlank()) {
        R.string.auth_email_required
    } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        R.string.auth_email_invalid
    } else {
        null
    }
    val password = state.password
    val passwordError: Int? = if (password.isBlank()) R.string.auth_password_required else null
    mutableUiState.update { it.copy(emailErrorResource = emailError, passwordErrorResource = passwordError) }
    if (emailError == null && passwordError == null) {
        viewModelScope.launch { LoginCoroutine(this@onLoginClicked, email, password, true, null)(this) }
    }
}
