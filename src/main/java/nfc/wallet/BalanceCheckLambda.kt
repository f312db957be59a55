/*
 * Runs a balance check through the owner's transmitCommand. Inside it, the code emits
 * NfcCardProcessing, resolves the card with DeviceTokenResolver under a time limit, and passes the
 * result to mapWallet. A timeout reaches callers as BalanceTimeoutException.
 */
package nfc.wallet

import app.nfc2.OperationTimeoutException as BalanceTimeoutException
import app.nfc2.NfcCardProcessing
import app.nfc2.NfcCardResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

internal class BalanceCheckLambda(
    private val owner: NfcWalletTransactor,
    private val collector: FlowCollector<NfcCardResult>,
) {
    suspend operator fun invoke() = owner.transmitCommand(
        collector,
        OperationType.BALANCE_CHECK,
        null,
    ) { flow, snapshot ->
        flow.emit(NfcCardProcessing)

        try {
            // The card read is given 15 seconds before it counts as timed out.
            val result = withTimeout(15000L) {
                // The resolver gets the snapshot that transmitCommand supplies and is invoked with
                // the withTimeout scope as its argument.
                DeviceTokenResolver(snapshot, this@BalanceCheckLambda.owner)(this)
            }

            this@BalanceCheckLambda.owner.mapWallet(result)
        } catch (e: TimeoutCancellationException) {
            throw BalanceTimeoutException()
        }
    }
}
