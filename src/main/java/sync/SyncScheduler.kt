package sync

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.AnalyticsTracker
import app.analytics.LoginTrigger
import app.network.NetworkMonitor
import com.symetia.mobile.terminal.transaction.work.SyncTransactionsWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Centralized scheduler for transaction sync.
 *
 * Design goals:
 * - Single source of truth for scheduling
 * - Prevents duplicate / flooded WorkManager jobs
 * - Honors WorkManager constraints (network)
 * - Safe to trigger from many lifecycle and network events
 */
class SyncScheduler(
    val workManager: WorkManager,
    val networkMonitor: NetworkMonitor,
    private val applicationScope: CoroutineScope,
    private val analyticsTracker: AnalyticsTracker
) {
    val coroutineScope: CoroutineScope = applicationScope
    
    /**
     * Built once and shared by every request; queued work waits until a connected network is
     * available.
     */
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    @Volatile var started = false

    /**
     * Enqueue a one-time sync.
     *
     * @param trigger Why sync is being scheduled; passed to the worker for analytics.
     *
     * Thread-safe. No-ops if sync is already scheduled or running.
     */
    fun enqueueSync(trigger: LoginTrigger) {
        // A request is built on every call even when KEEP drops it. Only the trigger of the
        // request that is kept reaches the worker.
        val request = OneTimeWorkRequestBuilder<SyncTransactionsWorker>()
            .setConstraints(constraints)
            .setInputData(workDataOf(
                "analytics_trigger" to trigger.name
            ))
            .build()

        // Enqueue work using KEEP policy - if work with the same name is already
        // enqueued or running, the new request is dropped, which ensures only one
        // instance is active at a time.
        workManager.enqueueUniqueWork(
            "transaction_sync_one_time",
            ExistingWorkPolicy.KEEP,
            request
        )
    }
}
