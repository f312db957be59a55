package app.state

/** The email and password saved for biometric sign-in. */
data class SavedCredentials(
    val email: String,
    val password: String,
)
