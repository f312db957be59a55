// Stand-in for kotlinx.coroutines' coroutineScope called with an explicit continuation: hands on to the real function.
package scope

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object Scopes {
    /**
     * Runs [block] in a child scope and returns COROUTINE_SUSPENDED when it suspends, the result
     * otherwise; [continuation] is resumed when the scope completes.
     */
    @JvmStatic
    fun runInScope(block: suspend (CoroutineScope) -> Unit, continuation: Continuation<*>): Any? {
        val scoped: suspend () -> Unit = { coroutineScope { block(this) } }
        @Suppress("UNCHECKED_CAST")
        return scoped.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
