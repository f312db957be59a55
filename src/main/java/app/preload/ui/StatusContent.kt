/*
 * Chooses one centered view for each TerminalState. Waiting and checking states show a progress
 * step. A known balance shows a confirm or cancel prompt on top of that progress. Completion shows
 * the result details, and the error and end states show alerts. Each branch passes the caller's
 * callbacks straight to the component it picks. Dismissed draws nothing, so the box stays empty.
 */
package app.preload.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.status.AcknowledgeAlert
import app.status.InsufficientBalancePrompt
import app.status.MessageAlert
import app.status.ResultDetails
import app.status.StatusProgress
import app.status.StatusStep
import app.status.SufficientBalancePrompt
import app.terminal.BalanceResult
import app.terminal.TerminalState

@Composable
internal fun StatusContent(
    state: TerminalState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (state) {
            // Idle shares the waiting step, so it looks the same as WaitingForDevice.
            TerminalState.Idle, TerminalState.WaitingForDevice -> StatusProgress(StatusStep.WaitingForDevice)
            TerminalState.CheckingBalance -> StatusProgress(StatusStep.CheckingBalance)
            is TerminalState.BalanceChecked -> {
                // The progress stays visible behind the prompt
                StatusProgress(StatusStep.CheckingBalance)
                // Both results get the same onConfirm and onCancel; only the prompt component
                // differs.
                when (state.result) {
                    BalanceResult.Sufficient -> SufficientBalancePrompt(onConfirm, onCancel)
                    BalanceResult.Insufficient -> InsufficientBalancePrompt(onConfirm, onCancel)
                }
            }
            is TerminalState.Completed -> ResultDetails(state, onClose)
            is TerminalState.Failed -> AcknowledgeAlert(stringResource(2131755512), stringResource(state.messageRes), onClose, onRetry)
            TerminalState.DeviceError -> AcknowledgeAlert(stringResource(2131755512), stringResource(2131755508), onClose, onRetry)
            TerminalState.NetworkError -> AcknowledgeAlert(stringResource(2131755512), stringResource(2131755514), onClose, onRetry)
            // Null goes in place of onRetry here, unlike the three errors above, which all pass
            // the caller's retry callback.
            TerminalState.UnrecoverableError -> AcknowledgeAlert(stringResource(2131755512), stringResource(2131755509), onClose, null)
            // These three outcomes use MessageAlert, which takes only onClose, so no retry
            // callback reaches them.
            TerminalState.Cancelled -> MessageAlert(stringResource(2131755517), stringResource(2131755516), onClose)
            TerminalState.Declined -> MessageAlert(stringResource(2131755526), stringResource(2131755525), onClose)
            TerminalState.Expired -> MessageAlert(stringResource(2131755524), stringResource(2131755523), onClose)
            is TerminalState.Dismissed -> {}
        }
    }
}
