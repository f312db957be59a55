package auth

import app.R

/**
 * The request did not reach the server or got no answer (timeout, unknown host or another I/O
 * failure).
 */
class NetworkError : AuthError() {
    /**
     * No response carries a reason, so the generic login text is shown.
     */
    override val messageResId get() = R.string.error_login_generic
}
