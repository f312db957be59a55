/*
 * Plain data holder for one wristband: an NFC UID with instrument, consumer, enrollment and tenant
 * ids, plus nullable fields.
 */
package wristband.model

data class WristbandEntity(
    val nfcUid: String,
    val instrumentId: String,
    val consumerId: String,
    val enrollmentId: String,
    val tenantId: String,
    val consumerEmail: String?,
    val assignedAt: Long?,
    val preloadSyncedInEventId: String?,
    val lastBalanceComputedAtEpoch: Long?,
)
