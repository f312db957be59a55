/*
 * Runs one pass of syncing unsynced transactions and reports progress and outcome through a
 * FlowCollector of LoadEvent values. Pending transactions from the repository's syncer are split
 * into batches of 50. For each batch it builds a payload per transaction, sends the batch, then
 * matches each response back to its transaction and records success, retry or error on the syncer
 * with an analytics event. Counters, error digests and the settled set build up across batches,
 * and the failure path uses settled to skip items that already have an outcome.
 */
package app.transaction.sync3

import app.analytics.DispositionReason
import app.analytics.ItemStatus
import app.analytics.LatencyTimer
import app.analytics.LoginTrigger
import app.analytics.RunStarted
import app.analytics.Sync207Disposition
import app.analytics.SyncRunCompleted
import app.analytics.SyncRunFailed
import app.analytics.countBucket
import app.analytics.httpStatusBucket
import app.transaction.sync.TransactionSyncItemDto
import app.ui2.toTransactionErrorCode
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import transactions.Transaction

/**
 * Orchestrates the full sync pipeline: fetch pending → build → send → reconcile →
 * persist + events + terminal state.
 */
class TransactionSyncFlow(
    private val repositoryHolder: TransactionRepository,
    private val resultChannel: LoginTrigger,
) {

    /**
     * Ends with one LoadDone or SyncError unless cancelled, and emits LoadProgress events before
     * that.
     */
    suspend operator fun invoke(
        collector: FlowCollector<LoadEvent>,
    ) {
        // The timer starts before the fetch, so every latency bucket covers the fetch through the
        // terminal event.
        val timer = LatencyTimer()
        val syncer = repositoryHolder.syncer

        val pending = syncer.getUnsyncedTransactions()
        val analytics = repositoryHolder.analytics

        analytics.logEvent(
            RunStarted(resultChannel, pending.size.countBucket()),
        )

        // With nothing pending, no progress is emitted and the run completes with a count of zero.
        if (pending.isEmpty()) {
            analytics.logEvent(
                SyncRunCompleted(0.countBucket(), timer.currentLatencyBucket()),
            )
            collector.emit(LoadDone(count = 0))
            return
        }

        // This initial progress event gives the total before any network call is made.
        collector.emit(
            LoadProgress(current = 0, total = pending.size),
        )

        var syncedCount = 0
        var processedCount = 0
        // If any item needs a retry, the whole run's final SyncError is marked retryable, even if
        // other items failed permanently.
        var hasRetryable = false
        // Holds one message per item that did not sync. If it is non-empty, the run is reported as
        // failed even when some items synced.
        val errorDigests = mutableListOf<String>()

        // Tracked outside the loop so the catch block knows which batch was in flight.
        var currentBatch: List<Transaction> = emptyList()
        val settled = mutableSetOf<Transaction>()
        try {
            // For example, 120 pending items give batches of 50, 50 and 20.
            for (batch in pending.chunked(50)) {
                currentBatch = batch

                // Phase 1: build payloads
                val pairs = mutableListOf<Pair<Transaction, TransactionSyncItemDto>>()
                for (tx in batch) {
                    // java.util.concurrent.CancellationException extends IllegalStateException, so
                    // it must be caught first. Otherwise a cancellation would be recorded as a
                    // validation failure.
                    val item = try {
                        repositoryHolder.getRecordBuilder().buildRecord(tx)
                    } catch (error: CancellationException) {
                        throw error
                    } catch (error: IllegalStateException) {
                        val message = error.message
                            ?: "Transaction failed local sync validation (malformed payload)"
                        syncer.markSyncError(tx.transactionId, message)
                        settled.add(tx)
                        errorDigests.add(message)
                        null
                    }
                    if (item != null) pairs.add(Pair(tx, item))
                }

                // When every item in the batch failed to build, nothing is sent, and those items
                // already have outcomes.
                if (pairs.isEmpty()) continue

                // Phase 2: batch send
                val responseBody = repositoryHolder.getBatchSender()
                    .send(pairs.map { it.second })
                val responses = responseBody.entries

                // Phase 3: reconcile per-item
                val responseMap = buildMap {
                    // Entries with a null externalReference are left out. With duplicate
                    // references, the later entry replaces the earlier one.
                    for (resp in responses) {
                        val ref = resp.externalReference
                        if (ref != null) put(ref, resp)
                    }
                }

                // processedCount counts only items that were sent, so build failures never advance
                // it. With 3 pending and 1 build failure, the last progress is current=2, total=3.
                for ((index, tx) in pairs.map { it.first }.withIndex()) {
                    processedCount++
                    collector.emit(
                        LoadProgress(
                            current = processedCount,
                            total = pending.size,
                        ),
                    )

                    // Tries a positional match first and accepts it only if its non-blank
                    // externalReference equals this transactionId. Otherwise it looks the item up
                    // by reference, so reordered responses still match.
                    val result = responses.getOrNull(index)
                        ?.takeIf { it.externalReference?.isNotBlank() == true &&
                                it.externalReference == tx.transactionId }
                        ?: responseMap[tx.transactionId]

                    // A missing response is treated as retryable rather than as a permanent error.
                    if (result == null) {
                        hasRetryable = true
                        syncer.retrySync(
                            tx.transactionId,
                            "No sync result returned for transaction",
                        )
                        settled.add(tx)
                        errorDigests.add("No sync result returned for transaction")
                        analytics.logEvent(
                            Sync207Disposition(ItemStatus.NO_MATCH, null),
                        )
                        continue
                    }

                    if (repositoryHolder.isTransactionSynced(result)) {
                        syncer.markSynchronized(tx.transactionId)
                        settled.add(tx)
                        syncedCount++
                        analytics.logEvent(
                            Sync207Disposition(ItemStatus.SUCCESS, null),
                        )
                    } else {
                        val transactionError = result.error
                        val errorCode = transactionError?.code
                        // Picks the message from error.message, then error.error, then the code,
                        // and finally a text containing the response status.
                        val errorMessage =
                            transactionError?.message
                                ?: transactionError?.error
                                ?: errorCode
                                ?: "Transaction sync failed (status=${result.status})"

                        // Both branches settle the item and add a digest. They differ only in the
                        // syncer call, the analytics status and whether hasRetryable is set.
                        if (repositoryHolder.isTransactionSyncRetryable(result)) {
                            hasRetryable = true
                            syncer.retrySync(tx.transactionId, errorMessage)
                            settled.add(tx)
                            val errCode = toTransactionErrorCode(errorCode)
                            analytics.logEvent(
                                Sync207Disposition(ItemStatus.RETRYABLE, errCode),
                            )
                            errorDigests.add(errorMessage)
                        } else {
                            syncer.markSyncError(tx.transactionId, errorMessage)
                            settled.add(tx)
                            val errCode = toTransactionErrorCode(errorCode)
                            analytics.logEvent(
                                Sync207Disposition(ItemStatus.NON_RETRYABLE, errCode),
                            )
                            errorDigests.add(errorMessage)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown without requeueing or emitting a terminal event.
            if (throwable is CancellationException) throw throwable
            // Only items of the batch in flight with no recorded outcome are requeued. Outcomes
            // already recorded stay as they are. If the failure comes before the first batch
            // starts, currentBatch is empty and nothing is requeued.
            for (tx in currentBatch) {
                if (tx !in settled) syncer.retrySync(tx.transactionId, throwable.message)
            }
            // Any other throwable is reported as NETWORK with no HTTP status, whatever its actual
            // type.
            analytics.logEvent(
                SyncRunFailed(DispositionReason.NETWORK, httpStatusBucket(null), timer.currentLatencyBucket()),
            )
            // syncedCount includes items already synced in earlier batches, which stay
            // synchronized.
            collector.emit(
                SyncError(
                    message = throwable.message ?: "Unable to sync transactions",
                    syncedCount = syncedCount,
                    isRetryable = true,
                ),
            )
            return
        }

        // The run counts as successful only if no item produced an error digest.
        if (errorDigests.isEmpty()) {
            analytics.logEvent(
                SyncRunCompleted(syncedCount.countBucket(), timer.currentLatencyBucket()),
            )
            collector.emit(
                LoadDone(count = syncedCount),
            )
        } else {
            // One retryable item is enough to classify the whole failed run as RETRYABLE.
            val errorCategory = if (hasRetryable) {
                DispositionReason.RETRYABLE
            } else {
                DispositionReason.NON_RETRYABLE_OTHER
            }
            analytics.logEvent(
                SyncRunFailed(errorCategory, httpStatusBucket(null), timer.currentLatencyBucket()),
            )
            // The message lists one digest per failed item, in processing order, separated by
            // newlines.
            collector.emit(
                SyncError(
                    message = errorDigests.joinToString("\n"),
                    syncedCount = syncedCount,
                    isRetryable = hasRetryable,
                ),
            )
        }
    }
}
