package app.payment2

import kotlinx.coroutines.flow.update

/**
 * Resets the payment UI state to its defaults.
 */
internal class ResetStateLambda(private val viewModel: PaymentViewModel) {
    /**
     * Runs the order submitter before clearing the context and resetting UI state.
     */
    suspend operator fun invoke() {
        viewModel.orderSubmitter.execute()

        viewModel.paymentContext = null
        viewModel._uiState.update { PaymentUiState() }
    }
}
