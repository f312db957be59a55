/*
 * Checks the operator password for a wristband repair and, on acceptance, starts the repair flow
 * in the view model's scope. It passes the password from the given state to the view model's nfc.r
 * and writes the outcome into the view model's shared state flow. On rejection it resets the state
 * to Idle with a localized error. On acceptance it moves the state to Authorised and replaces any
 * earlier repair job.
 */
package wristband.repair

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.di.factory.CollectorDispatch
import app.R
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nfc.wallet.NfcWalletTransactor
import nfc.wallet.RepairEmitFlow

public class RepairAuthoriser(private val viewModel: WristbandRepairViewModel, private val state: WristbandRepairUiState) {
    public suspend operator fun invoke(): Unit {
        val authResult = viewModel.nfc.r(state.password)
        // Only the exception's class name is logged.
        if (authResult.isFailure) {
            val throwable: Throwable? = authResult.exceptionOrNull()
            Log.w(
                WristbandRepairViewModel.TAG,
                "Repair authorisation rejected: simpleClass=" + throwable?.let { it::class.simpleName }
            )
            // Retries compareAndSet until no concurrent update intervenes. The whole state is
            // replaced, so the typed password is cleared as well.
            while (true) {
                val current: WristbandRepairUiState = viewModel._uiState.value
                if (viewModel._uiState.compareAndSet(expect = current, update = WristbandRepairUiState(step = PairingStep.Idle, password = "", passwordError = viewModel.context.getString(R.string.repair_password_rejected)))) {
                    break
                }
            }
            return
        }
        while (true) {
            val current: WristbandRepairUiState = viewModel._uiState.value
            if (viewModel._uiState.compareAndSet(expect = current, update = WristbandRepairUiState(step = PairingStep.Authorised, password = "", passwordError = null))) {
                break
            }
        }
        // Cancelling the previous job first keeps a single repair collection running at a time.
        viewModel.repairJob?.cancel(null);
        viewModel.repairJob = viewModel.viewModelScope.launch {
            val transactor = viewModel.nfcService as NfcWalletTransactor
            // Emission runs on the IO dispatcher, while collection stays in viewModelScope.
            val repairResults = flow(RepairEmitFlow(transactor)).flowOn(Dispatchers.IO)
            repairResults.collect(CollectorDispatch(14, viewModel))
        }
    }
}
