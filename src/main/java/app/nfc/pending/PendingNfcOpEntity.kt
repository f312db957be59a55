package app.nfc.pending

/**
 * Pending NFC operation on a card.
 */
data class PendingNfcOpEntity(
    val cardUid: String,
    val tokenId: Int,
    val delta: Int,
    val previousBalance: Int,
    val newBalance: Int,
    val slotIndex: Int,
    val isNewSlot: Boolean,
    val tokenCountAfter: Int,
    val newKsnHex: String,
    val newMacHex: String,
    val payloadHex: String,
    val createdAt: Long,
)
