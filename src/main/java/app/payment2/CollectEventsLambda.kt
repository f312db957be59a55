package app.payment2

/**
 * Collects cart updates and forwards them to [PaymentEventCollector].
 */
internal class CollectEventsLambda(private val viewModel: PaymentViewModel) {
    suspend operator fun invoke() {
        // Suspends while the cart flow emits; each cart goes to kind 0.
        val eventFlow = viewModel.orderSubmitter.cartRepository.cartDataSource.cart
        val header1 = PaymentEventCollector(viewModel, 0)
        eventFlow.collect(header1)
    }
}
