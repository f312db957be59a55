package app.nfc2

/**
 * The card was taken away while it was being written.
 */
class CardRemovedDuringWriteException : ApiException("Card removed during write", null)
