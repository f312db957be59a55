package app.nfc2

/**
 * A security check failed. The message names the check (e.g. "MAC mismatch"), and callers map it
 * to a specific error code, so it is passed through unchanged.
 */
class SecurityViolationException(
    message: String,
    cause: Throwable? = null
) : ApiException(message, cause)
