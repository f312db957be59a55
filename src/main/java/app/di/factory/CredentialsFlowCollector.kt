/*
 * Coroutine body that subscribes to the session loading flow and the credentials flow at once. A
 * BooleanPairSuspend in mode 3 serves as the transform, and values go to a CollectorDispatch in
 * mode 0 built with the NavHostController. As in the single-flow collectors, label 0 starts the
 * work and label 1 marks a suspended call that is waiting to resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.factory

import Wa.X_2
import Wa.Z_2
import Xa.c_2
import androidx.navigation.NavHostController
import com.symetia.mobile.terminal.MainActivity
import terminal.sync.SessionRepository
import credentials.CredentialsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CredentialsFlowCollector(val activity: MainActivity, val navController: NavHostController, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // A fresh instance for each start keeps label from carrying over between runs.
        return CredentialsFlowCollector(activity, navController, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CredentialsFlowCollector).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons: Any = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val sessionRepository: SessionRepository = activity.sessionRepository
        val credentialsStore: CredentialsStore = activity.credentialsStore
        val observerKt = BooleanPairSuspend(3, null)
        val collector = CollectorDispatch(0, navController)
        label = 1
        // Combines the session flow with the stored credentials flow and collects the result
        val flows = arrayOf<Flow<*>>(sessionRepository.loadingFlow, credentialsStore.flow)
        if (c_2.a(
                Z_2.a,
                X_2(observerKt as Function3<*, *, *, *>, null as Continuation<*>?),
                collector,
                this,
                flows
            ) === coroutineSingletons
        ) {
            // Returning the marker suspends this body, and the later resume returns Unit from the
            // label 1 branch.
            return coroutineSingletons
        }
        return Unit
    }
}
