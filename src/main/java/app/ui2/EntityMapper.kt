package app.ui2

import data.transaction.TransactionEntity
import transactions.SignedWireEnvelope
import transactions.Transaction

/**
 * Maps stored transaction rows to the domain model.
 */
object EntityMapper {

    /**
     * Copies every column. The six signed-wire columns become a [SignedWireEnvelope] only when all
     * of them are present; otherwise the transaction has no envelope.
     */
    @JvmStatic
    fun toTransaction(entity: TransactionEntity): Transaction {
        val eventId = entity.eventId
        val terminalId = entity.terminalId
        val signedAtMs = entity.signedAtMs
        val nonce = entity.nonce
        val signedCanonicalBytes = entity.signedCanonicalBytes
        val signature = entity.signature
        val signedWire =
            if (eventId != null && terminalId != null && signedAtMs != null && nonce != null &&
                signedCanonicalBytes != null && signature != null
            ) {
                SignedWireEnvelope(eventId, terminalId, signedAtMs, nonce, signedCanonicalBytes, signature)
            } else {
                null
            }
        return Transaction(
            id = entity.id,
            type = entity.type,
            timestamp = entity.timestamp,
            employeeId = entity.employeeId,
            employeeName = entity.employeeName,
            employeeRole = entity.employeeRole,
            tenantId = entity.tenantId,
            nfcId = entity.nfcId,
            customerId = entity.customerId,
            customerName = entity.customerName,
            customerEmail = entity.customerEmail,
            tokenId = entity.tokenId,
            tokenSymbol = entity.tokenSymbol,
            tokenName = entity.tokenName,
            tokenAmount = entity.tokenAmount,
            amount = entity.amount,
            exchangeRate = entity.exchangeRate,
            previousBalance = entity.previousBalance,
            newBalance = entity.newBalance,
            items = entity.items,
            deviceId = entity.deviceId,
            venueId = entity.venueId,
            appVersion = entity.appVersion,
            syncStatus = entity.syncStatus,
            syncedAt = entity.syncedAt,
            syncAttempts = entity.syncAttempts,
            lastSyncError = entity.lastSyncError,
            ksn = entity.ksn,
            mac = entity.mac,
            instrumentId = entity.instrumentId,
            enrollmentId = entity.enrollmentId,
            signedWire = signedWire,
            preloadIdsJson = entity.preloadIdsJson,
            previousTokenAmount = entity.previousTokenAmount,
            newTokenAmount = entity.newTokenAmount,
            preloadDelta = entity.preloadDelta,
        )
    }
}
