/*
 * Begins a payment. It checks the token and amount, then emits NfcCardWaiting and runs
 * PaymentRequestContinuation inside the service's session loop.
 */
package nfc.wallet

import app.nfc2.FailureResult
import app.nfc2.HceStatusException
import app.nfc2.NfcCardWaiting
import kotlinx.coroutines.flow.FlowCollector

class DeviceCheckCollector(
    private val service: NfcWalletTransactor,
    private val tokenId: Int,
    private val amount: Int
) {

  suspend operator fun invoke(collector: FlowCollector<Any>) {
    try {
      service.validateTokenAndAmount(tokenId, amount)
    } catch (e: HceStatusException) {
      collector.emit(FailureResult(e))
      return
    }

    collector.emit(NfcCardWaiting)
    service.runSessionLoop(collector) { PaymentRequestContinuation(service, collector, tokenId, amount)() }
  }
}
