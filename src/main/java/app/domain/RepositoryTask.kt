package app.domain

import app.analytics.LoginTrigger
import app.transaction.sync2.TransactionSyncer
import app.transaction.sync3.SyncResult
import java.util.concurrent.CancellationException
import sync.SyncScheduler
import transactions.SyncStatus

/**
 * The repository task the transaction detail screen runs on demand: [retryTransaction] over the
 * transaction syncer and the sync scheduler.
 */
class RepositoryTask(
    private val transactionRepository: TransactionSyncer,
    private val syncScheduler: SyncScheduler,
) {

    /**
     * Retries the sync of one transaction: a SYNC_ERROR row is re-queued (RESURRECTED) and a row
     * still waiting is left as it is (ALREADY_PENDING); both schedule a sync run. A synced row
     * (ALREADY_SYNCHRONIZED) and an unknown id (NOT_FOUND) change nothing.
     */
    suspend fun retryTransaction(transactionId: String): SyncResult {
        val repository = transactionRepository
        val transaction = repository.findById(transactionId) ?: return SyncResult.NOT_FOUND
        val result = when (transaction.syncStatus) {
            SyncStatus.SYNCHRONIZED -> return SyncResult.ALREADY_SYNCHRONIZED
            SyncStatus.NOT_SYNCHRONIZED -> SyncResult.ALREADY_PENDING
            SyncStatus.SYNC_ERROR -> if (repository.resurrectTransaction(transactionId)) {
                SyncResult.RESURRECTED
            } else {
                // The row changed between the two reads: report what it is now.
                when (repository.findById(transactionId)?.syncStatus) {
                    null -> return SyncResult.NOT_FOUND
                    SyncStatus.SYNCHRONIZED -> return SyncResult.ALREADY_SYNCHRONIZED
                    else -> SyncResult.ALREADY_PENDING
                }
            }
        }
        scheduleSync()
        return result
    }

    /** Scheduling is best effort: the row is already queued, so only cancellation escapes. */
    private fun scheduleSync() {
        try {
            syncScheduler.enqueueSync(LoginTrigger.RETRY_DETAIL)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
        }
    }
}
