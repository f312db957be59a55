package nfc.wallet

/**
 * The wallet header of a wristband (page 4): the wallet [state] byte (0x03 once the wallet holds
 * data) and the number of token slots in use, read unsigned.
 */
data class ApduStatus(
    val state: Byte,
    val tokenCount: Int,
)
