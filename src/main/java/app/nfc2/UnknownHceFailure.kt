package app.nfc2

/**
 * Any other failure, wrapped with the original throwable as cause.
 */
class UnknownHceFailure(
    cause: Throwable? = null
) : ApiException(cause?.message ?: "Unknown NFC failure", cause)
