/*
 * RemoteException2 with a fixed message and no cause that carries an EnrollState.
 */
package attestation.challenge

import app.enrollment.EnrollState

data class EnrollmentRequired(val state: EnrollState) :
    RemoteException2("Terminal not enrolled", null)
