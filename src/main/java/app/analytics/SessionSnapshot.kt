package app.analytics

import auth.User
import app.enrollment.EnrollState
import attestation.challenge.MasterSecretState

/**
 * Latest combined values of the session, master-secret, enrollment
 * and app-token flows.
 */
internal data class SessionSnapshot(
    val user: User?,
    val msState: MasterSecretState,
    val enrollState: EnrollState,
    val terminalId: String?,
) {
    /**
     * Overrides the data-class default, so logs show the Quad prefix instead of SessionSnapshot.
     */
    override fun toString(): String =
        "Quad(user=$user, msState=$msState, enrollState=$enrollState, terminalId=$terminalId)"
}
