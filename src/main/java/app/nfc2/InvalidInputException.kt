package app.nfc2

/**
 * The operation was given input it cannot use; the message says which.
 */
class InvalidInputException(message: String) : ApiException(message, null)
