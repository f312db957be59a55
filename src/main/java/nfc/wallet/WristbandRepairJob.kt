/*
 * Sends a WRISTBAND_REPAIR command with no operation data through the repository, reporting to the
 * given collector. SyncTimeoutLambda's invoke is passed as the command's block, and the result is
 * returned as Any?.
 */
package nfc.wallet

import app.nfc2.NfcCardResult as CardResult
import kotlinx.coroutines.flow.FlowCollector

internal class WristbandRepairJob(
    private val repository: NfcWalletTransactor,
    private val collector: FlowCollector<CardResult>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return repository.transmitCommand(
            collector,
            OperationType.WRISTBAND_REPAIR,
            operationData = null,
            block = SyncTimeoutLambda(repository)::invoke,
        )
    }
}
