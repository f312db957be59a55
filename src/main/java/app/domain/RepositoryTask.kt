package app.domain

import app.analytics.LoginTrigger
import app.enrollment.EnrollmentSnapshot
import app.transaction.sync2.TransactionSyncer
import app.transaction.sync3.SyncResult
import enrollment.TerminalEnrollmentRepo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import sync.SyncScheduler
import transactions.SyncStatus

/**
 * One repository task a screen runs on demand; which one depends on the constructor used:
 * - over the transaction syncer and the sync scheduler, [retryTransaction] (the transaction
 *   detail screen's retry);
 * - over the terminal enrollment repository and a dispatcher, [fetchVenue] (the venue setup
 *   screen's enrollment).
 * Calling the task of the other constructor fails its null check.
 */
class RepositoryTask private constructor(
    private val transactionRepository: TransactionSyncer?,
    private val syncScheduler: SyncScheduler?,
    private val enrollmentRepository: TerminalEnrollmentRepo?,
    private val dispatcher: CoroutineDispatcher?,
) {
    constructor(transactionRepository: TransactionSyncer, syncScheduler: SyncScheduler) :
        this(transactionRepository, syncScheduler, null, null)

    constructor(enrollmentRepository: TerminalEnrollmentRepo, dispatcher: CoroutineDispatcher) :
        this(null, null, enrollmentRepository, dispatcher)

    /**
     * Retries the sync of one transaction: a SYNC_ERROR row is re-queued (RESURRECTED) and a row
     * still waiting is left as it is (ALREADY_PENDING); both schedule a sync run. A synced row
     * (ALREADY_SYNCHRONIZED) and an unknown id (NOT_FOUND) change nothing.
     */
    suspend fun retryTransaction(transactionId: String): SyncResult {
        val repository = checkNotNull(transactionRepository) { "Not a transaction retry task" }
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
            checkNotNull(syncScheduler).enqueueSync(LoginTrigger.RETRY_DETAIL)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
        }
    }

    /**
     * Runs the terminal's enrollment for the venue being set up, on [dispatcher]. Failures come
     * back in the Result.
     */
    suspend fun fetchVenue(): Result<EnrollmentSnapshot> {
        val repository = checkNotNull(enrollmentRepository) { "Not an enrollment task" }
        return withContext(checkNotNull(dispatcher)) { repository.enroll() }
    }
}
