package nfc.wallet

/**
 * Records which operation ran, its payload and when it started.
 */
data class NfcSession(
    val type: OperationType,
    val data: Any?,
    val startTime: Long
)
