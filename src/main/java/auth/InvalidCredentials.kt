package auth

import app.R

/**
 * Bad email or password.
 */
data class InvalidCredentials(val serverMessage: String?) : AuthError() {
    /**
     * The shown text is fixed; serverMessage never changes which resource is used.
     */
    override val messageResId get() = R.string.error_invalid_credentials
}
