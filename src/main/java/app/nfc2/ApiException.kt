package app.nfc2

/**
 * Base of every NFC/HCE card failure. Sealed, so a `when` over an ApiException (see
 * toNfcErrorCode) must list every subtype; the message and cause are passed through unchanged.
 */
sealed class ApiException(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
