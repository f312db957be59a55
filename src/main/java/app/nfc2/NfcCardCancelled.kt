package app.nfc2

/**
 * Emitted when the operation is cancelled before a result.
 */
object NfcCardCancelled : NfcCardResult() {
    override fun toString(): String = "Cancelled"
}
