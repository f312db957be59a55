/*
 * Coroutine body that collects the session repository's loading flow from the activity into a
 * StateEmitter built with the given state and mode 1. It matches the user-flow and credentials
 * collectors except for the flow and the mode. Its label field drives the resume logic: the first
 * call starts collection, and a resume with label 1 only surfaces the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.factory

import K0.c0_2
import com.symetia.mobile.terminal.MainActivity
import terminal.sync.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class SessionStateCollector(val activity: MainActivity, val state: c0_2, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return SessionStateCollector(activity, state, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SessionStateCollector).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons: Any = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure from the collection is rethrown here; otherwise the body is done.
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val sessionRepository: SessionRepository = activity.sessionRepository
        val emitter = StateEmitter(state, 1)
        // This must be set before collecting, because the resumption reads label to skip the setup
        // above.
        label = 1
        val outcome = (suspend { sessionRepository.loadingFlow.collect(emitter) }).startCoroutineUninterceptedOrReturn(this)
        if (outcome === coroutineSingletons) {
            return coroutineSingletons
        }
        return Unit
    }
}
