package app.payment2

/**
 * Runs the view model's order submitter.
 */
class AwaitStateLambda(private val viewModel: PaymentViewModel) {
    /**
     * Only runs the order submitter; context and UI state stay unchanged.
     */
    suspend operator fun invoke() {
        viewModel.orderSubmitter.execute()
    }
}
