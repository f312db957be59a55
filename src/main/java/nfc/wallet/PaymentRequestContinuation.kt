/*
 * Sends one payment command through transmitCommand, using a map of tokenId and amount as the
 * operation data.
 */
package nfc.wallet

import kotlinx.coroutines.flow.FlowCollector

class PaymentRequestContinuation(private val service: NfcWalletTransactor, private val collector: FlowCollector<Any>, private val tokenId: Int, private val amount: Int)  {

  suspend operator fun invoke(): Any {
    val request = mapOf("tokenId" to tokenId, "amount" to amount)

    return service.transmitCommand(
      collector = collector,
      operationType = OperationType.PAYMENT,
      operationData = request,
      block = { flowCollector, device -> TransactionTimeoutCollector(service = service, tokenId = tokenId, amount = amount, mode = 0).invoke(flowCollector, device) }
    )
  }
}
