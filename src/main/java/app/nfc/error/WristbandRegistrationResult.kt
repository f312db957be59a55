package app.nfc.error

/** Outcome of a wristband registration. */
data class WristbandRegistrationResult(
    val tagId: String,
    val instrumentId: String,
    val consumerId: String,
    val enrollmentId: String,
    val tenantId: String,
    val consumerEmail: String?,
    val createdConsumer: Boolean,
    val createdInstrument: Boolean,
    val reboundFromOfflineAnchor: Boolean,
)
