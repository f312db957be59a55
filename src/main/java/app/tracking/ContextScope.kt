package app.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A simple AutoCloseable that cancels a CoroutineContext when closed.
 */
internal class ContextScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    override fun close() {
        // Cancelling the context stops every coroutine launched in this scope.
        coroutineContext.cancel()
    }
}
