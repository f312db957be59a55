package app.wallet.model

/**
 * A wristband on the venue's blocked list, keyed by its [cardUid]. [blockedAt] is the timestamp
 * the backend sent, kept as text.
 */
data class Wristband(
    val cardUid: String,
    val customerId: String?,
    val type: WristbandType,
    val blockedAt: String,
    val blockedBy: String,
    val additionalInfo: String?,
)
