package wristband.repair

import androidx.lifecycle.viewModelScope
import app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The repair screen's actions: the password setter (ReferenceDispatcher kind 9), the password
// submit and the reset (app.dispatch2.ActionDispatcher2 kinds 18 and 19), and the step into the
// password entry.

/** From Idle, asks for the operator password. */
fun WristbandRepairViewModel.startRepair() {
    _uiState.update { if (it.step == PairingStep.Idle) it.copy(step = PairingStep.EnterPassword) else it }
}

fun WristbandRepairViewModel.onPasswordChanged(value: String) {
    _uiState.update { it.copy(password = value, passwordError = null) }
}

/** In the EnterPassword step: a blank password gets an error, otherwise it is checked. */
fun WristbandRepairViewModel.submitPassword() {
    val state = uiState.value
    // Only the EnterPassword step reacts; in any other step this call does nothing.
    if (state.step != PairingStep.EnterPassword) return
    if (state.password.isBlank()) {
        _uiState.update { it.copy(passwordError = context.getString(R.string.wristband_repair_password_required)) }
        return
    }
    // The step moves to Authorising before the coroutine starts, so a later call launches nothing.
    _uiState.update { it.copy(step = PairingStep.Authorising, passwordError = null) }
    viewModelScope.launch { RepairAuthoriser(this@submitPassword, state)() }
}

/** Cancels the repair and starts over from a fresh state. */
fun WristbandRepairViewModel.resetRepair() {
    repairJob?.cancel(null)
    _uiState.update { WristbandRepairUiState() }
}
