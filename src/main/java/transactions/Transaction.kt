package transactions

import java.math.BigDecimal
import java.time.ZonedDateTime
import java.util.UUID

/**
 * A recorded token transaction together with its sync state.
 *
 * `syncAttempts` counts sync attempts; `lastSyncError` records the most
 * recent failure.
 */
data class Transaction(
    val id: String,
    val type: TransactionType,
    val timestamp: ZonedDateTime,
    val employeeId: String,
    val employeeName: String,
    val employeeRole: String,
    val tenantId: String,
    val nfcId: String,
    val customerId: String?,
    val customerName: String?,
    val customerEmail: String?,
    val tokenId: Int,
    val tokenSymbol: String,
    val tokenName: String,
    val tokenAmount: Int,
    val amount: BigDecimal?,
    val exchangeRate: BigDecimal,
    val previousBalance: Int,
    val newBalance: Int,
    val items: String?,
    val deviceId: String,
    val venueId: String,
    val appVersion: String,
    val syncStatus: SyncStatus,
    val syncedAt: ZonedDateTime?,
    val syncAttempts: Int,
    val lastSyncError: String?,
    val ksn: String?,
    val mac: String?,
    val instrumentId: String?,
    val enrollmentId: String?,
    val signedWire: SignedWireEnvelope?,
    val preloadIdsJson: String?,
    val previousTokenAmount: String?,
    val newTokenAmount: String?,
    val preloadDelta: String?
) {
    /** The transaction id under the name the sync and UI code use; same value as [id]. */
    val transactionId: String get() = id

    /**
     * Convenience: generate id + defaults.
     * Sync state is NOT_SYNCHRONIZED, syncedAt is null, syncAttempts is 0,
     * lastSyncError is null.
     */
    constructor(
        type: TransactionType,
        employeeId: String,
        employeeName: String,
        employeeRole: String,
        tenantId: String,
        nfcId: String,
        customerId: String?,
        customerName: String?,
        customerEmail: String?,
        tokenId: Int,
        tokenSymbol: String,
        tokenName: String,
        tokenAmount: Int,
        amount: BigDecimal?,
        exchangeRate: BigDecimal,
        previousBalance: Int,
        newBalance: Int,
        items: String?,
        deviceId: String,
        venueId: String,
        appVersion: String,
        ksn: String?,
        mac: String?,
        instrumentId: String?,
        enrollmentId: String?,
        signedWire: SignedWireEnvelope?,
        preloadIdsJson: String? = null,
        previousTokenAmount: String? = null,
        newTokenAmount: String? = null,
        preloadDelta: String? = null
    ) : this(
        id = UUID.randomUUID().toString(),
        type = type,
        timestamp = ZonedDateTime.now(),
        employeeId = employeeId,
        employeeName = employeeName,
        employeeRole = employeeRole,
        tenantId = tenantId,
        nfcId = nfcId,
        customerId = customerId,
        customerName = customerName,
        customerEmail = customerEmail,
        tokenId = tokenId,
        tokenSymbol = tokenSymbol,
        tokenName = tokenName,
        tokenAmount = tokenAmount,
        amount = amount,
        exchangeRate = exchangeRate,
        previousBalance = previousBalance,
        newBalance = newBalance,
        items = items,
        deviceId = deviceId,
        venueId = venueId,
        appVersion = appVersion,
        syncStatus = SyncStatus.NOT_SYNCHRONIZED,
        syncedAt = null,
        syncAttempts = 0,
        lastSyncError = null,
        ksn = ksn,
        mac = mac,
        instrumentId = instrumentId,
        enrollmentId = enrollmentId,
        signedWire = signedWire,
        preloadIdsJson = preloadIdsJson,
        previousTokenAmount = previousTokenAmount,
        newTokenAmount = newTokenAmount,
        preloadDelta = preloadDelta
    )
}
