/*
 * Emits NfcCardWaiting to the collector first. It then runs the repository's session loop with a
 * WristbandRepairJob that reports through the same collector.
 */
package nfc.wallet

import app.nfc2.NfcCardResult as CardResult
import app.nfc2.NfcCardWaiting
import kotlinx.coroutines.flow.FlowCollector

internal class RepairEmitFlow(
    private val repository: NfcWalletTransactor,
) : suspend (FlowCollector<CardResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CardResult>) {
        collector.emit(NfcCardWaiting)
        repository.runSessionLoop(collector, WristbandRepairJob(repository, collector))
    }
}
