// Stand-in for kotlinx.coroutines.CompletableDeferredImpl (short name Ta.l0_2): wraps the real CompletableDeferred; k(exception) = completeExceptionally(exception).
package Ta

import kotlinx.coroutines.CompletableDeferred

class l0_2(@JvmField val real: CompletableDeferred<Any?>) {
    /** completeExceptionally(exception): false when already completed. */
    fun k(exception: Throwable): Boolean = real.completeExceptionally(exception)
}
