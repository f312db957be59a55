/*
 * Issues a wallet card on a tapped device. It reports the device to the transactor, emits a
 * processing state, and runs NfcCardInitializer under a 15-second limit. It then maps the Wallet
 * and sets the request as card holder.
 */
package nfc.wallet

import app.nfc2.OperationTimeoutException as CardTimeoutException
import app.nfc2.Device
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import app.wallet.model.CardHolder as WalletCardRequest
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.FlowCollector

class CardIssueCollector(
    private val service: NfcWalletTransactor,
    private val request: WalletCardRequest
) {
    suspend operator fun invoke(collector: FlowCollector<NfcCardResult>, device: Device): Any {
        this.service.handleResult(device)
        collector.emit(NfcCardProcessing)

        try {
            val wallet = withTimeout(15_000L) { // 15 seconds
                NfcCardInitializer(device, this@CardIssueCollector.service, this@CardIssueCollector.request)(this)
            }
            return this.service.mapWallet(wallet).copy(cardHolder = this.request)
        } catch (e: TimeoutCancellationException) {
            throw CardTimeoutException()
        }
    }
}
