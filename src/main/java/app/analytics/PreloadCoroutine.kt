package app.analytics

import app.di.factory.CollectorDispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the session, master-secret, enrollment and app-token flows
 * into [SessionSnapshot]s and collects each distinct one.
 */
internal class PreloadCoroutine(
    private val deps: Dependencies,
) {
    /**
     * Collects the combined snapshots until cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // combine emits only once all four flows have emitted, then again on any change.
        // distinctUntilChanged uses data-class equality, so an identical snapshot is not collected
        // twice.
        combine(
            deps.sessionRepository.session,
            deps.masterSecretRepository.state,
            deps.enrollmentRepository.state,
            deps.appTokenProvider.state,
        ) { user, msState, enrollState, terminal ->
            SessionSnapshot(
                user = user,
                msState = msState,
                enrollState = enrollState,
                terminalId = terminal?.value,
            )
        }.distinctUntilChanged()
            .collect(CollectorDispatch(22, deps))
    }
}
