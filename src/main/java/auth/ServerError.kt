package auth

import app.R

/**
 * Error response from the server; the message shown depends on the HTTP status code.
 */
data class ServerError(val code: Int, val serverMessage: String?) : AuthError() {
    override val messageResId: Int
        get() = when (code) {
            // 401 shows the same text as InvalidCredentials.
            401 -> R.string.error_invalid_credentials
            403 -> R.string.error_account_inactive
            400 -> R.string.error_invalid_email
            404 -> R.string.error_account_not_found
            429 -> R.string.error_too_many_attempts
            // Only these three statuses get the server text; 501, 504 and others fall through to
            // generic.
            500, 502, 503 -> R.string.error_server_error
            else -> R.string.error_login_generic
        }
}
