package app.settings

import app.enrollment.EnrollState
import app.wallet.model.PagingData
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
)
