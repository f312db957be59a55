/*
 * Collects the BLE service's shared state with a kind-1 collector, which copies each value into
 * bleQrState.
 */
package app.payment2

/**
 * Collects BLE QR state updates.
 */
internal class CollectReaderFlowLambda(private val viewModel: PaymentViewModel) {
    suspend operator fun invoke() {
        val stateFlow = viewModel.bleOperationService.sharedState
        val header2 = PaymentEventCollector(viewModel, 1)
        stateFlow.collect(header2)
    }
}
