package nfc.wallet

import app.nfc2.NfcCardResult as CardResult
import kotlinx.coroutines.flow.FlowCollector

internal class WristbandRepairJob(
    private val repository: NfcWalletTransactor,
    private val collector: FlowCollector<CardResult>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The repair command carries no metadata. SyncTimeoutLambda runs only on success.
        repository.transmitCommand(
            collector,
            OperationType.WRISTBAND_REPAIR,
            metadata = null,
            onSuccess = SyncTimeoutLambda(repository),
        )
    }
}
