package auth

import app.R

/**
 * Rate limited; the server allows a retry after the given number of seconds.
 */
data class TooManyAttempts(val retryAfterSeconds: Int, val serverMessage: String?) : AuthError() {
    /**
     * The resource is fixed; retryAfterSeconds does not change which text is chosen.
     */
    override val messageResId get() = R.string.error_too_many_attempts
}
