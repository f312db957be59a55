package nfc.wallet

import kotlinx.coroutines.flow.FlowCollector

private class TopUpRequestJob(
    private val repository: NfcWalletTransactor,
    private val collector: FlowCollector<CardResult>,
    private val tokenId: Int,
    private val amount: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // tokenId and amount go both into the metadata map and into the success collector.
        repository.transmitCommand(
            collector,
            OperationType.TOP_UP,
            metadata = mapOf("tokenId" to tokenId, "amount" to amount),
            onSuccess = TransactionTimeoutCollector(repository, tokenId, amount),
        )
    }
}
