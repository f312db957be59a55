/*
 * Runs one suspending step as a two-argument coroutine lambda. It wraps delayMillis in a
 * DelayRequest and passes it, along with DelayDefaults.dispatcher, to DelayRunner.runWithDefaults,
 * using itself as the continuation. The label field tracks progress, so invoke must start the
 * lambda before any resume arrives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.flow

import app.ui2.ResultChecks
import callbacks.DelayRunner
import requests.DelayRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that hands a [DelayRequest] for [delayMillis] to [owner].
 */
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class DelayContinuation(
    val owner: DelayRunner,
    val delayMillis: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    
    /**
     * The value is 0 before the request and 1 while waiting; any other value makes invokeSuspend
     * throw.
     */
    var label = 0
    
    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies owner and delay into a fresh instance that starts at label 0; the scope argument
        // is ignored.
        return DelayContinuation(owner, delayMillis, completion as Continuation<Any?>)
    }
    
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DelayContinuation).invokeSuspend(Result.success(Unit))
    }
    
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutineSuspendedState = COROUTINE_SUSPENDED
        
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(obj)
                
                val request = DelayRequest(delayMillis)
                val dispatcher = DelayDefaults.dispatcher
                // Set before the call so that a resume enters branch 1 rather than sending another
                // request.
                this.label = 1
                
                // The last argument marks the parameters left at their defaults
                if (DelayRunner.runWithDefaults(owner, request, dispatcher, null, this, 12) === coroutineSuspendedState) {
                    return coroutineSuspendedState
                }
            }
            1 -> {
                // A failed resume result is rethrown here; otherwise the lambda ends with Unit.
                ResultChecks.throwOnFailure(obj)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
