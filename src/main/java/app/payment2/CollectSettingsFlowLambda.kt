/*
 * Collects the Bluetooth provider's state flow with a kind-2 collector, which reads each value as
 * a Boolean screen flag.
 */
package app.payment2

/**
 * Collects Bluetooth state updates.
 */
internal class CollectSettingsFlowLambda(private val viewModel: PaymentViewModel) {
    suspend operator fun invoke() {
        val scanStateFlow = viewModel.bluetoothStateProvider.stateFlow
        val header3 = PaymentEventCollector(viewModel, 2)
        scanStateFlow.collect(header3)
    }
}
