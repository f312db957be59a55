/*
 * Immutable screen state holding the current step, the typed password and an optional password
 * error. By default it starts at Idle with an empty password and no error.
 */
package wristband.repair

public data class WristbandRepairUiState(
    val step: RepairStateFlag = PairingStep.Idle,
    val password: String = "",
    val passwordError: String? = null,
)
