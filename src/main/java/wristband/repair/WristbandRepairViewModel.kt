/*
 * Owns the wristband repair screen state and the job that runs the repair. The mutable state flow
 * is internal so that RepairAuthoriser can write to it, while screens read the read-only uiState
 * view. startRepair moves Idle to EnterPassword, and the running job is cancelled when the view
 * model is cleared.
 */
package wristband.repair

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.G1_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nfc.NfcService
import app.transaction.sync3.TransactionOrchestratorWrapper

public class WristbandRepairViewModel(
    public val context: Context,
    public val nfcService: NfcService,
    public val nfc: G1_2,
    public val scheduler: TransactionOrchestratorWrapper,
) : ViewModel() {
    internal val _uiState: MutableStateFlow<WristbandRepairUiState> = MutableStateFlow(WristbandRepairUiState())
    public val uiState: StateFlow<WristbandRepairUiState> = _uiState.asStateFlow()

    internal var repairJob: Job? = null

    /** From Idle, asks for the operator password. */
    public fun startRepair() {
        // Any other step is left unchanged, so repeated calls after the first do nothing.
        _uiState.update { if (it.step == PairingStep.Idle) it.copy(step = PairingStep.EnterPassword) else it }
    }

    public override fun onCleared() {
        repairJob?.cancel(null)
    }

    internal companion object {
        internal const val TAG: String = "WristbandRepairVM"
    }
}
