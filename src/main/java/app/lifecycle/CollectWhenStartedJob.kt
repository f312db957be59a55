/*
 * Collects flow into producer.value. When context is EmptyCoroutineContext it collects in the
 * current coroutine; otherwise it runs collectFlowJob inside withContext(context), so emissions
 * are written from that context.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal suspend fun <T> collectWhenStartedJob(
    context: CoroutineContext,
    flow: Flow<T>,
    producer: ProduceStateScope<T>,
) {
    if (context == EmptyCoroutineContext) {
        flow.collect { producer.value = it }
        return
    }
    withContext(context) {
        collectFlowJob(flow, producer)
    }
}
