package app.venue

import account.LoggedInUser

/**
 * The two Result fields stay null until the provisioning job's outcome is read, and also when it
 * was skipped.
 */
data class VenueSetupUiState(
    val state: VenueSetupState,
    val errorMessage: String? = null,
    val venueData: LoggedInUser? = null,
    val setupCompleted: Boolean = false,
    val enrollmentResult: Result<EnrollmentDeviceInformation>? = null,
    val masterSecretResult: Result<MasterSecret>? = null
)
