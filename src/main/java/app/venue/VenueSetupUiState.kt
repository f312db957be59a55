/*
 * Holds one immutable snapshot of the venue setup screen: the phase, an optional error message,
 * the loaded venue, the completion flag, and the enrollment and master-secret outcomes.
 */
package app.venue

import app.enrollment.EnrollmentSnapshot as EnrollmentDeviceInformation
import app.wallet.model.VenueData as LoggedInUser
import attestation.challenge.MasterSecretRecord as MasterSecret

data class VenueSetupUiState(
    val state: VenueSetupState,
    val errorMessage: String? = null,
    val venueData: LoggedInUser? = null,
    val setupCompleted: Boolean = false,
    val enrollmentResult: Result<EnrollmentDeviceInformation>? = null,
    val masterSecretResult: Result<MasterSecret>? = null
)
