/*
 * Turns each cart event into a snackbar message with a text and a severity, then shows it on the
 * host. Both when expressions have no else branch, so each new event subtype needs a branch in
 * each.
 */
package app.screen

import androidx.compose.material3.SnackbarHostState
import app.cart.TransactionDetailEvent as CartEvent
import app.cart.NotFoundEvent
import app.cart.PendingEvent
import app.cart.ResetEvent
import app.cart.ResyncEvent
import app.cart.SynchronizedEvent
import app.cart.WarningEvent
import app.snackbar.SnackbarMessage
import app.snackbar.StatusSeverity
import kotlinx.coroutines.flow.FlowCollector

class StatusEmitter(
    val loadingText: String,
    val successText: String,
    val errorText: String,
    val warningText: String,
    val infoText: String,
    val defaultText: String,
    val sink: SnackbarHostState
) : FlowCollector<CartEvent> {

    override suspend fun emit(value: CartEvent) {
        // The text and the severity are chosen separately. For example, SynchronizedEvent shows
        // infoText with Info severity, and NotFoundEvent shows defaultText with Warning severity.
        val text = when (value) {
            PendingEvent -> loadingText
            SynchronizedEvent -> infoText
            ResetEvent -> successText
            WarningEvent -> warningText
            NotFoundEvent -> defaultText
            ResyncEvent -> errorText
        }

        val severity = when (value) {
            PendingEvent, SynchronizedEvent -> {
                StatusSeverity.Info
            }
            ResetEvent -> {
                StatusSeverity.Success
            }
            WarningEvent, NotFoundEvent -> {
                StatusSeverity.Warning
            }
            ResyncEvent -> {
                StatusSeverity.Error
            }
        }

        // The event is fully handled only when showSnackbar returns.
        sink.showSnackbar(SnackbarMessage(text, severity))
    }
}
