package app.nfc2

/**
 * The card is not in the state the operation needs (e.g. its header is not ready for data).
 */
class NotReadyException : ApiException("Card is not ready for this operation", null)
