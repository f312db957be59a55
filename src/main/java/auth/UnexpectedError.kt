package auth

import app.R

/**
 * Any failure that is neither a known HTTP status nor a network failure; serverMessage carries the
 * server's text or the cause's message when there was one.
 */
data class UnexpectedError(val serverMessage: String?) : AuthError() {
    /**
     * The generic login text; serverMessage does not change which resource is used.
     */
    override val messageResId get() = R.string.error_login_generic
}
