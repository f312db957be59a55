/*
 * Runs collectWhenStartedJob each time lifecycle reaches minState, cancels it when the state drops
 * below, and suspends until repeatOnLifecycle returns. INITIALIZED is rejected with
 * IllegalArgumentException, and a lifecycle that is already DESTROYED returns at once without
 * collecting.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

internal suspend fun <T> repeatOnLifecycleJob(
    producer: ProduceStateScope<T>,
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    context: CoroutineContext,
    flow: Flow<T>,
) {
    if (minState == Lifecycle.State.INITIALIZED) {
        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
    }
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    coroutineScope {
        lifecycle.repeatOnLifecycle(minState) {
            collectWhenStartedJob(context, flow, producer)
        }
    }
}
