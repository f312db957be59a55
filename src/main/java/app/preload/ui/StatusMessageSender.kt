/*
 * Shows one snackbar whose text and severity follow the given status, then calls onDismiss. The
 * caller supplies all four texts up front, and the status picks one of them. showSnackbar suspends
 * until the snackbar leaves the screen, so onDismiss runs only after that.
 */
package app.preload.ui

import androidx.compose.material3.SnackbarHostState
import app.settings.ResultStatus
import app.settings.ResultSuccess
import app.snackbar.SnackbarMessage
import app.snackbar.StatusSeverity

// Shows the snackbar for the given status, then notifies the caller
suspend fun sendStatusMessage(
    status: ResultStatus?,
    messageSender: SnackbarHostState,
    successText: String,
    errorText: String,
    warningText: String,
    neutralText: String,
    onDismiss: () -> Unit,
) {
    // A null status shows nothing and skips onDismiss.
    status?.let {
        when (it) {
            ResultSuccess.Success -> messageSender.showSnackbar(
                SnackbarMessage(
                    text = successText,
                    severity = StatusSeverity.Success,
                ),
            )

            ResultSuccess.Failure -> messageSender.showSnackbar(
                SnackbarMessage(
                    text = errorText,
                    severity = StatusSeverity.Error,
                ),
            )

            ResultSuccess.Warning -> messageSender.showSnackbar(
                SnackbarMessage(
                    text = warningText,
                    severity = StatusSeverity.Warning,
                ),
            )

            ResultSuccess.Neutral -> messageSender.showSnackbar(
                SnackbarMessage(
                    text = neutralText,
                    severity = StatusSeverity.Warning,
                ),
            )
        }
        // If the coroutine is cancelled while the snackbar is showing, showSnackbar throws and
        // this call never runs.
        onDismiss()
    }
}
