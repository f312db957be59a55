/*
 * Reacts to a QR failure reason. An empty payload calls onDone after a 500 ms pause, a
 * FailedStatus shows a short snackbar, and any other reason does nothing. run must be called from
 * a coroutine because delay and showSnackbar suspend.
 */
package app.dispatch2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import qrpayment.EmptyPayloadReason
import qrpayment.FailedStatus
import qrpayment.QrFailureReason

class ScanFeedbackAction(
    private val state: QrFailureReason,
    private val onDone: () -> Unit,
    private val feedbackSink: SnackbarHostState,
    private val message: String,
    private val onAction: () -> Unit,
    private val counter: MutableIntState,
    private val messageState: State<String?>,
    private val actionCounter: MutableIntState
) {
    suspend fun run() {
        if (state == EmptyPayloadReason.INSTANCE) {
            delay(500L)
            onDone.invoke()
            return
        }
        if (state !is FailedStatus) {
            return
        }
        // Counted before showing. The snackbar text is messageState's value, or empty when it is
        // null, and message is used as the action label.
        counter.intValue++
        val r = feedbackSink.showSnackbar(messageState.value ?: "", message, duration = SnackbarDuration.Short)
        // Only a tap on the action counts into actionCounter and calls onAction; a dismissal or
        // timeout does neither.
        if (r == SnackbarResult.ActionPerformed) {
            actionCounter.intValue++
            onAction.invoke()
        }
    }
}
