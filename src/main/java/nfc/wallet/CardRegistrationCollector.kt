/*
 * Starts card registration by emitting NfcCardWaiting, then gives runSessionLoop a block that
 * builds a fresh CardRegistrationRequest on every call.
 */
package nfc.wallet

import app.nfc2.NfcCardWaiting
import app.wallet.model.CardHolder as WalletCardRequest
import kotlinx.coroutines.flow.FlowCollector

class CardRegistrationCollector(
    private val service: NfcWalletTransactor,
    private val request: WalletCardRequest
)  {

  suspend operator fun invoke(collector: FlowCollector<Any>) {
    collector.emit(NfcCardWaiting)

    service.runSessionLoop(collector) { CardRegistrationRequest(service, collector, request)() }
  }
}
