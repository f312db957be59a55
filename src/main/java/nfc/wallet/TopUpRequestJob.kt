/*
 * Sends a TOP_UP command through the repository. tokenId and amount go both into the operation
 * data and into a TransactionTimeoutCollector in mode 1, which receives the command's block. The
 * result is returned untyped.
 */
package nfc.wallet

import app.nfc2.NfcCardResult as CardResult
import kotlinx.coroutines.flow.FlowCollector

internal class TopUpRequestJob(
    private val repository: NfcWalletTransactor,
    private val collector: FlowCollector<CardResult>,
    private val tokenId: Int,
    private val amount: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return repository.transmitCommand(
            collector,
            OperationType.TOP_UP,
            operationData = mapOf("tokenId" to tokenId, "amount" to amount),
            block = TransactionTimeoutCollector(repository, tokenId, amount, mode = 1)::invoke,
        )
    }
}
