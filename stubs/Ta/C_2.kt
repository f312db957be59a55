// Stand-in for the kotlinx.coroutines top-level functions (short name Ta.C_2: launch, CoroutineScope(), SupervisorJob(), cancel, ...): hands on to the real ones.
package Ta

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object C_2 {
    /**
     * launch$default(scope, context, start, block, mask): bit 1 of mask means "default context"
     * (EmptyCoroutineContext), bit 2 "default start" (CoroutineStart.DEFAULT). block is a suspend
     * lambda of shape (scope, continuation) -> Any? (a Kotlin suspend lambda, or a Java xa.i
     * subclass); it is invoked with a Ta.A_2 receiver and a va.c_2 continuation.
     */
    @JvmStatic
    fun A(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): x0_2 {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        val job = scope.launch(ctx, st) { invokeBlock(block, this) }
        return x0_2(job)
    }

    /** Runs a (receiver, continuation) suspend lambda in the current coroutine, as a direct suspend call. */
    @JvmStatic
    suspend fun invokeBlock(block: Any, scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            @Suppress("UNCHECKED_CAST")
            (block as Function2<Any?, Any?, Any?>).invoke(Ya.d_2.of(scope), va.c_2.of(continuation))
        }

    /** CoroutineScope(context): adds a Job when the context has none. */
    @JvmStatic
    fun c(context: CoroutineContext): Ya.d_2 =
        Ya.d_2(if (context[Job] != null) context else context + Job())

    /** Job(): a new active job with no parent. */
    @JvmStatic
    fun d(): x0_2 = x0_2(Job())

    /** SupervisorJob(): a failing child does not cancel the scope's other children. */
    @JvmStatic
    fun e(): CompletableJob = SupervisorJob()

    /** CoroutineScope.cancel(cause). */
    @JvmStatic
    fun i(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** kotlinx.coroutines.CancellationException(message, cause). */
    @JvmStatic
    fun a(message: String?, cause: Throwable?): CancellationException =
        kotlinx.coroutines.CancellationException(message, cause)

    /** Executor.asCoroutineDispatcher(). */
    @JvmStatic
    fun q(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
