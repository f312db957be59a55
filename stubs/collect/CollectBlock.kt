// Stand-in for the suspend block that runs one collection of a FlowSource for an owner (the body of kotlinx.coroutines' collectWhile).
package collect

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CollectBlock(
    private val owner: Any,
    private val source: FlowSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collectInto(owner)
    }
}
