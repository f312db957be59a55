package app.analytics

import app.di.factory.CollectorDispatch
import app.enrollment.EnrollState
import attestation.challenge.MasterSecretState
import auth.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the session, master-secret, enrollment and app-token flows
 * into [SessionSnapshot]s and collects each distinct one.
 */
internal class PreloadCoroutine(
    private val deps: Dependencies,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects the combined snapshots until cancelled.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // combine emits only once all four flows have emitted, then again on any change.
        // distinctUntilChanged uses data-class equality, so an identical snapshot is not collected
        // twice.
        combine(
            deps.sessionRepository.userFlow,
            deps.masterSecretRepository.state,
            deps.enrollmentRepository.readOnlyState,
            deps.appTokenProvider.terminalIdFlow,
            // Packs the four values into a SessionSnapshot.
            @Suppress("UNCHECKED_CAST")
            (BootstrapExchangeFunction(5, null) as suspend (User?, MasterSecretState, EnrollState, String?) -> SessionSnapshot),
        ).distinctUntilChanged()
            .collect(CollectorDispatch(22, deps))
    }
}
