/*
 * Routes the cart view model's event stream into a StatusEmitter built from the given texts and
 * snackbar host. Each event becomes a snackbar.
 */
package app.screen

import androidx.compose.material3.SnackbarHostState
import app.cart.CartViewModel

class StatusCollectJob(
    private val viewModel: CartViewModel,
    private val loadingText: String,
    private val successText: String,
    private val errorText: String,
    private val warningText: String,
    private val infoText: String,
    private val defaultText: String,
    private val sink: SnackbarHostState
) {

    /**
     * Suspends for as long as collection runs. It returns only when the event flow completes or
     * the calling coroutine is cancelled.
     */
    suspend fun run() {
        val emitter = StatusEmitter(
            loadingText = loadingText,
            successText = successText,
            errorText = errorText,
            warningText = warningText,
            infoText = infoText,
            defaultText = defaultText,
            sink = sink
        )
        viewModel.eventFlow.collect(emitter)
    }
}
