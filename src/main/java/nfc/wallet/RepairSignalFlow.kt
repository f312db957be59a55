/*
 * Emits NfcCardWaiting, then runs the repository's session loop with a BalanceCheckLambda bound to
 * the same collector, passed as a reference to its invoke.
 */
package nfc.wallet

import app.nfc2.NfcCardResult as CardResult
import app.nfc2.NfcCardWaiting
import kotlinx.coroutines.flow.FlowCollector

internal class RepairSignalFlow(
    private val repository: NfcWalletTransactor,
) : suspend (FlowCollector<CardResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CardResult>) {
        collector.emit(NfcCardWaiting)
        repository.runSessionLoop(collector, BalanceCheckLambda(repository, collector)::invoke)
    }
}
