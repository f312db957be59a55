/*
 * Coroutine body that runs the venue load and hands it the app's dataStore, which is a
 * SessionRepository, along with its analyticsLogger. It uses the usual two-state label: 0 starts
 * the load, and 1 means the load suspended and has now resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.factory

import app.venue.load
import com.google.android.gms.internal.measurement.G1_2
import com.symetia.mobile.terminal.WalletApp
import terminal.sync.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class VenueDataLoader(val app: WalletApp, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return VenueDataLoader(app, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as VenueDataLoader).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons: Any = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, a failed load is rethrown here, and a successful one falls through to
            // return Unit.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val walletApp: WalletApp = app
            val sessionRepository: SessionRepository = walletApp.dataStore
            val loadVenueDataUseCase: G1_2 = walletApp.analyticsLogger
            // Set before calling load, so that its resumption skips fetching the dependencies
            // above.
            label = 1
            // If load finishes without suspending, control falls through to the same Unit return
            // as a resume.
            if (load(sessionRepository, loadVenueDataUseCase, this) === coroutineSingletons) {
                return coroutineSingletons
            }
        }
        return Unit
    }
}
