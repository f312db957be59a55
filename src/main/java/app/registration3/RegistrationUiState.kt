/*
 * Holds the form state for registration: the current state, the entered fields, each field's error
 * and an overall error.
 */
package app.registration3

data class RegistrationUiState(
    val state: RegistrationState = IdleState,
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val nameError: String? = null,
    val emailError: String? = null,
    val phoneError: String? = null,
    val error: String? = null
)
