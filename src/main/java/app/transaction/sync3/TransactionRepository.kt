package app.transaction.sync3

import app.analytics.AnalyticsTracker
import app.analytics.LoginTrigger
import app.transaction.sync.TransactionSyncResultDto
import app.transaction.sync2.TransactionSyncer
import batch.BatchSender
import transaction.TransactionRecordBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * What a sync run (TransactionSyncFlow) needs: the local sync state ([syncer]), the record
 * builder, the batch sender and analytics, plus the rules that classify a per-item result.
 */
class TransactionRepository(
    val syncer: TransactionSyncer,
    private val batchSender: BatchSender,
    private val recordBuilder: TransactionRecordBuilder,
    val analytics: AnalyticsTracker,
) {
    fun getRecordBuilder(): TransactionRecordBuilder = recordBuilder

    fun getBatchSender(): BatchSender = batchSender

    /** The server accepted the item (any 2xx status). */
    fun isTransactionSynced(result: TransactionSyncResultDto): Boolean = result.status in 200..299

    /**
     * The item failed for a reason that may pass later: request timeout (408), rate limiting
     * (429) or a server error (5xx). Any other failure is final.
     */
    fun isTransactionSyncRetryable(result: TransactionSyncResultDto): Boolean =
        result.status == 408 || result.status == 429 || result.status >= 500

    /** One sync run tagged with [trigger]; its events come as the flow is collected. */
    fun sync(trigger: LoginTrigger): Flow<LoadEvent> = flow { TransactionSyncFlow(this@TransactionRepository, trigger)(this) }
}
