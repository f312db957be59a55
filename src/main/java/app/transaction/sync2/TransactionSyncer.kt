/*
 * Keeps the local sync state of stored transactions and moves rows between NOT_SYNCHRONIZED,
 * SYNC_ERROR and SYNCHRONIZED. Rows enter through saveTransaction with whatever status the caller
 * supplies. They are read back through EntityMapper, and the upload fetches them with
 * getUnsyncedTransactions. Each outcome is then reported through retrySync, markSyncError or
 * markSynchronized, and resurrectTransaction can put a failed row back in the queue. Every state
 * change first writes through the DAO and then logs a SyncRowStateTransition to the analytics
 * tracker, so the DAO is the single shared state. unsyncedCount mirrors a live count kept by the
 * DAO.
 */
package app.transaction.sync2

import app.analytics.AnalyticsTracker
import app.analytics.SyncEvent
import app.analytics.SyncRowStateTransition
import app.analytics.LoginTrigger
import app.transactions.TransactionDao
import app.ui2.EntityMapper
import data.transaction.TransactionEntity
import formatting.DateFormats
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import sync.SyncScheduler
import transactions.SyncStatus
import transactions.Transaction
import transactions.TransactionType
import java.time.ZonedDateTime

/**
 * TransactionSyncer - orchestrator for the local sync state of transactions.
 */
class TransactionSyncer(
    @JvmField internal val transactionDao: TransactionDao,
    internal val transactionSyncScheduler: SyncScheduler,
    private val analyticsTracker: AnalyticsTracker
) {

    // Count of NOT_SYNCHRONIZED rows, observed on the business_transactions table
    val unsyncedCount: StateFlow<Int> = transactionDao
        .observeUnsyncedCount()
        .stateIn(
            CoroutineScope(Dispatchers.IO + SupervisorJob()),
            SharingStarted.WhileSubscribed(5_000),
            0
        )


    /**
     * One-shot read that returns null when no row has this id; otherwise the stored entity is
     * converted to the domain model.
     */
    suspend fun findById(transactionId: String): Transaction? {
        return transactionDao.findById(transactionId)?.let { EntityMapper.toTransaction(it) }
    }

    /**
     * Observes one transaction: emits it (or null while it does not exist) and again after every
     * change to it, e.g. its sync status.
     */
    fun readTransactionById(transactionId: String): Flow<Transaction?> {
        // The mapping runs on every emission of the DAO flow, and a missing row passes through as
        // null instead of ending the flow.
        return transactionDao.observeById(transactionId).map { entity -> entity?.let { EntityMapper.toTransaction(it) } }
    }

    /**
     * Get all unsynced transactions for batch sync. ISSUED and WRISTBAND_REPAIR
     * rows are filtered out; they stay local and are skipped by the upload.
     */
    suspend fun getUnsyncedTransactions(): List<Transaction> {
        // The type filter runs in memory after the status query, so excluded rows are still read
        // from the DAO. A row with a null type is kept, because isUploaded returns true for null.
        return transactionDao.getBySyncStatus(SyncStatus.NOT_SYNCHRONIZED)
            .filter { isUploaded(it.type) }
            .map { EntityMapper.toTransaction(it) }
    }

    /**
     * Marks a transaction as retry-pending (NOT_SYNCHRONIZED) with an incremented attempt count.
     */
    suspend fun retrySync(transactionId: String, lastError: String?) {
        // A missing row is ignored silently, with no status write and no analytics event.
        val entity = transactionDao.findById(transactionId) ?: return

        // Only NOT_SYNCHRONIZED rows are retried
        if (entity.syncStatus != SyncStatus.NOT_SYNCHRONIZED) return

        // The count grows from the stored value, so each call records one more failed attempt.
        val newAttempts = entity.syncAttempts + 1

        // For example, a stored count of 3 becomes 4 and the row stays queued. A stored count of 4
        // becomes 5, which meets the limit, so the fifth recorded failure makes the row terminal.
        if (newAttempts >= 5) {
            // The last error, when one is given, is kept inside the terminal message so the cause
            // is not lost.
            val errorMessage = if (lastError != null) {
                "Max retry attempts (5) exceeded. Last error: $lastError"
            } else {
                "Max retry attempts (5) exceeded"
            }

            transactionDao.updateSyncStatus(
                transactionId = transactionId,
                syncStatus = SyncStatus.SYNC_ERROR,
                syncAttempts = newAttempts,
                lastError = errorMessage
            )
            analyticsTracker.logEvent(
                SyncRowStateTransition(SyncEvent.SYNC_ERROR)
            )
        } else {
            // The status stays the same and only the attempt count and error change. The lastError
            // passed in, which may be null, goes to the DAO as given.
            transactionDao.updateSyncStatus(
                transactionId = transactionId,
                syncStatus = SyncStatus.NOT_SYNCHRONIZED,
                syncAttempts = newAttempts,
                lastError = lastError
            )
            analyticsTracker.logEvent(
                SyncRowStateTransition(SyncEvent.ATTEMPTS_INCREMENTED)
            )
        }
    }

    /**
     * Terminal sync failure (validation error, etc.) - retry won't help.
     */
    suspend fun markSyncError(transactionId: String, lastError: String?) {
        val entity = transactionDao.findById(transactionId) ?: return
        // Unlike retrySync, this does not check the current status, so any existing row becomes
        // SYNC_ERROR. The stored attempt count is written back unchanged.
        transactionDao.updateSyncStatus(transactionId, SyncStatus.SYNC_ERROR, entity.syncAttempts, lastError)
        analyticsTracker.logEvent(
            SyncRowStateTransition(SyncEvent.SYNC_ERROR)
        )
    }

    /**
     * Marks a transaction as synchronized
     */
    suspend fun markSynchronized(transactionId: String) {
        // This only checks that the row exists; the entity itself is not used.
        transactionDao.findById(transactionId) ?: return

        // The sync time is the current zoned time, formatted with DateFormats.iso before it is
        // stored.
        transactionDao.updateSyncedAt(
            transactionId = transactionId,
            syncStatus = SyncStatus.SYNCHRONIZED,
            syncedAt = ZonedDateTime.now().format(DateFormats.iso)
        )


        analyticsTracker.logEvent(
            SyncRowStateTransition(SyncEvent.SYNCHRONIZED)
        )

        transactionDao.findById(transactionId)
    }

    /**
     * Resurrection: re-queue a SYNC_ERROR transaction as NOT_SYNCHRONIZED. Only acts on
     * SYNC_ERROR rows.
     */
    suspend fun resurrectTransaction(transactionId: String): Boolean {
        // Returns false for a missing row and for any status other than SYNC_ERROR, so callers can
        // tell whether anything changed.
        val entity = transactionDao.findById(transactionId) ?: return false
        if (entity.syncStatus != SyncStatus.SYNC_ERROR) return false

        // syncedAt is cleared along with the status change. This call passes no attempt count or
        // error to the DAO.
        transactionDao.updateSyncedAt(
            transactionId = transactionId,
            syncStatus = SyncStatus.NOT_SYNCHRONIZED,
            syncedAt = null
        )
        analyticsTracker.logEvent(
            SyncRowStateTransition(SyncEvent.RESURRECTED)
        )
        return true
    }

    /**
     * Inserts/updates a transaction and best-effort enqueues a sync flush.
     */
    suspend fun saveTransaction(transaction: Transaction) {
        // Flatten the optional signed-wire block into the entity's columns
        val signed = transaction.signedWire
        // Each domain field is copied one-to-one. The signed-wire columns all become null when the
        // transaction has no signedWire.
        val entity = TransactionEntity(
            id = transaction.transactionId,
            type = transaction.type,
            timestamp = transaction.timestamp,
            employeeId = transaction.employeeId,
            employeeName = transaction.employeeName,
            employeeRole = transaction.employeeRole,
            tenantId = transaction.tenantId,
            nfcId = transaction.nfcId,
            customerId = transaction.customerId,
            customerName = transaction.customerName,
            customerEmail = transaction.customerEmail,
            tokenId = transaction.tokenId,
            tokenSymbol = transaction.tokenSymbol,
            tokenName = transaction.tokenName,
            tokenAmount = transaction.tokenAmount,
            amount = transaction.amount,
            exchangeRate = transaction.exchangeRate,
            previousBalance = transaction.previousBalance,
            newBalance = transaction.newBalance,
            items = transaction.items,
            deviceId = transaction.deviceId,
            venueId = transaction.venueId,
            appVersion = transaction.appVersion,
            syncStatus = transaction.syncStatus,
            syncedAt = transaction.syncedAt,
            syncAttempts = transaction.syncAttempts,
            lastSyncError = transaction.lastSyncError,
            ksn = transaction.ksn,
            mac = transaction.mac,
            instrumentId = transaction.instrumentId,
            enrollmentId = transaction.enrollmentId,
            eventId = signed?.eventId,
            terminalId = signed?.terminalId,
            signedAtMs = signed?.signedAtMs,
            nonce = signed?.nonce,
            signedCanonicalBytes = signed?.signedCanonicalBytes,
            signature = signed?.signature,

            preloadIdsJson = transaction.preloadIdsJson,
            previousTokenAmount = transaction.previousTokenAmount,
            newTokenAmount = transaction.newTokenAmount,
            preloadDelta = transaction.preloadDelta
        )

        transactionDao.insert(entity)

        // The row is already stored, so a scheduler failure is swallowed and the save still
        // completes. CancellationException is rethrown so that cancelling the coroutine still
        // propagates.
        try {
            transactionSyncScheduler.enqueueSync(LoginTrigger.SAVE_ENQUEUE)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
        }

        transactionDao.findById(transaction.transactionId)
    }

    /**
     * isUploaded is shared by getUnsyncedTransactions and any other caller that needs the same
     * rule; any type other than ISSUED or WRISTBAND_REPAIR, including null, counts as uploaded.
     */
    companion object {
        /** Whether the upload sends rows of [type]: ISSUED and WRISTBAND_REPAIR rows stay local. */
        fun isUploaded(type: TransactionType?): Boolean =
            type != TransactionType.ISSUED && type != TransactionType.WRISTBAND_REPAIR
    }
}
