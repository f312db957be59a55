package nfc.wallet

/**
 * One token slot of a wristband wallet: the 16-bit token id as stored on the card (big-endian,
 * read back as a signed Short) and its signed 32-bit balance.
 */
data class CardToken(
    val id: Short,
    val balance: Int,
)
