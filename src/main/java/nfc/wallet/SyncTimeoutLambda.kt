package nfc.wallet

import app.nfc2.Device
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import app.nfc2.OperationTimeoutException
import app.wallet.model.Wallet as WalletModel
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

/**
 * The card step of a wristband repair (WristbandRepairJob): checks the tapped device, reports
 * processing, then repairs the card within 15 seconds and returns the repaired wallet.
 */
internal class SyncTimeoutLambda(
    private val service: NfcWalletTransactor,
) {

    suspend operator fun invoke(collector: FlowCollector<NfcCardResult>, device: Device): WalletModel {
        service.handleResult(device)
        // Processing is emitted before the timed block, so the limit covers only the card work.
        collector.emit(NfcCardProcessing)
        try {
            val repaired = withTimeout(15_000L) {
                RepairDeviceFlow(device, service)(this)
            }
            return service.mapWallet(repaired)
        } catch (e: TimeoutCancellationException) {
            // A card that does not answer in time is a card failure, not a cancellation.
            throw OperationTimeoutException()
        }
    }
}
