/*
 * Runs the order submitter, then drops the payment context and replaces the whole UI state with
 * its defaults.
 */
package app.payment2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Resets the payment UI state to its defaults.
 */
@Suppress("UNUSED_PARAMETER")
internal class ResetStateLambda(private val viewModel: PaymentViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.orderSubmitter.execute()

        viewModel.paymentContext = null
        // The old state is ignored, so the cart and BLE fields reset too.
        viewModel._uiState.update { PaymentUiState() }
    }
}
