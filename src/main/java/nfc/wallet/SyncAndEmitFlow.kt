/*
 * Starts a top-up by checking tokenId and amount. It then emits NfcCardWaiting and runs the
 * session loop with a TopUpRequestJob for that token and amount.
 */
package nfc.wallet

import app.nfc2.HceStatusException
import app.nfc2.FailureResult
import app.nfc2.NfcCardResult as CardResult
import app.nfc2.NfcCardWaiting
import kotlinx.coroutines.flow.FlowCollector

internal class SyncAndEmitFlow(
    private val repository: NfcWalletTransactor,
    private val tokenId: Int,
    private val amount: Int,
) : suspend (FlowCollector<CardResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CardResult>) {
        // Only HceStatusException is caught: it is emitted as FailureResult and ends the flow
        // before any waiting state is sent. Other exceptions propagate.
        try {
            repository.validateTokenAndAmount(tokenId, amount)
        } catch (e: HceStatusException) {
            collector.emit(FailureResult(e))
            return
        }

        collector.emit(NfcCardWaiting)
        val top     = TopUpRequestJob(repository, collector, tokenId, amount)
        repository.runSessionLoop(collector, top)
    }
}
