package app.nfc2

/**
 * Emitted once a card is detected and the operation is running.
 */
object NfcCardProcessing : NfcCardResult() {
    override fun toString(): String = "Processing"
}
