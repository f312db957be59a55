/*
 * Suspends while collecting flow, copying each emitted value into producer.value in order.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> collectFlowJob(flow: Flow<T>, producer: ProduceStateScope<T>) {
    flow.collect { producer.value = it }
}
