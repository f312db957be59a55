package sync

import app.analytics.LoginTrigger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * Coroutine that watches the scheduler's network monitor and schedules a
 * sync whenever connectivity is regained.
 */
class SyncTriggerCoroutine(private val owner: SyncScheduler) {
    suspend fun run() {
        // Enqueues once per false-to-true change of connectivity, and also when the first value
        // seen is true (a StateFlow never repeats a value, so no distinctUntilChanged is needed).
        owner.networkMonitor.connected
            .filter { it }
            .collectLatest {
                owner.enqueueSync(LoginTrigger.INTERNET)
            }
    }
}
