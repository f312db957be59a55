/*
 * Runs a debit on a tapped device. It reports the device, emits a processing state and runs
 * DeviceDebitFlow under a 15-second limit. It then maps the Wallet through the service.
 */
package nfc.wallet

import app.nfc2.Device
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import app.nfc2.OperationTimeoutException as CardTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.FlowCollector

class TransactionTimeoutCollector(
    private val service: NfcWalletTransactor,
    private val tokenId: Int,
    private val amount: Int,
    private val mode: Int
)  {

  suspend operator fun invoke(collector: FlowCollector<NfcCardResult>, device: Device): Any {
    service.handleResult(device)
    collector.emit(NfcCardProcessing)

    try {
        val result = withTimeout(15_000L) { // 15 seconds
            // Mode 0 runs the card command job, any other mode the secondary job
            when (mode) {
                0 -> DeviceDebitFlow(device, service, tokenId, -amount)(this)
                else -> DeviceDebitFlow(device, service, tokenId, amount)(this)
            }
        }
        return service.mapWallet(result)
    } catch (e: TimeoutCancellationException) {
        throw CardTimeoutException()
    }
  }
}
