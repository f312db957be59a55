/*
 * Ensures a terminal enrollment exists: it logs an attempt, then under the repository mutex reads
 * the stored snapshot on the local store's context. A stored snapshot is published as state and
 * logged as a success with its latency bucket. If none is stored, enrollLocked runs. A read error
 * is reported as LocalPersistenceFailed.
 */
package enrollment

import app.enrollment.EnrollmentSnapshot
import app.enrollment.LocalPersistenceFailed
import app.ui.wallet.toModel
import app.analytics.LatencyTimer
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.analytics.EnrollmentAttempted
import app.analytics.EnrollmentSucceeded
import app.analytics.LoginTrigger
import kotlin.coroutines.cancellation.CancellationException

class VenueSyncJob(private val syncer: TerminalEnrollmentRepo) {

    suspend fun run(): Result<EnrollmentSnapshot> {
        syncer.analyticsTracker.logEvent(EnrollmentAttempted(LoginTrigger.ENSURE))
        val requestState = LatencyTimer()
        return syncer.mutex.withLock {
            val stored =
                try {
                    withContext(syncer.local.context) {
                        syncer.local.read()
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it is not reported as a persistence failure.
                    throw e
                } catch (e: Exception) {
                    return@withLock syncer.reportFailure(LocalPersistenceFailed(e), requestState)
                }

            if (stored != null) {
                syncer.state.value = stored.toModel()
                syncer.analyticsTracker.logEvent(EnrollmentSucceeded(requestState.currentLatencyBucket()))
                Result.success(stored)
            } else {
                syncer.enrollLocked(requestState)
            }
        }
    }
}
