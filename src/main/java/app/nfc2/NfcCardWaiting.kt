package app.nfc2

/**
 * Emitted while the reader waits for a card to be tapped.
 */
object NfcCardWaiting : NfcCardResult() {
    override fun toString(): String = "Waiting"
}
