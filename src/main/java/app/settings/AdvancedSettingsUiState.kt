package app.settings

import app.enrollment.EnrollState
import venue.model.TenantData as PagingData
import attestation.challenge.MasterSecretState
import auth.User

/**
 * What the advanced settings screen shows: the signed-in user, the cached tenant (venue) info,
 * and the terminal's enrollment and master-secret states as last published by their repositories.
 * Each stays null until its source has delivered a value.
 */
data class AdvancedSettingsUiState(
    val user: User? = null,
    val tenantInfo: PagingData? = null,
    val enrollmentState: EnrollState? = null,
    val masterSecretState: MasterSecretState? = null,
    /** True while the re-enroll confirm dialog is up. */
    val showReEnrollDialog: Boolean = false,
    /** InProgress while a re-enrollment runs. */
    val reEnrollStatus: ReEnrollStatus = ReEnrollStatus.Idle,
    /** Outcome of the last re-enrollment, until the screen has consumed it. */
    val reEnrollResult: UserResult? = null,
    /** Outcome of the last master-secret refresh, until the screen has reported it. */
    val masterSecretFeedback: VenueResult? = null,
    /** True while a master-secret refresh runs. */
    val masterSecretRefreshInFlight: Boolean = false,
)
