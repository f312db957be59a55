/*
 * Sends one card-registration command through transmitCommand, with the card-holder request as the
 * operation data.
 */
package nfc.wallet

import app.wallet.model.CardHolder as WalletCardRequest
import kotlinx.coroutines.flow.FlowCollector

class CardRegistrationRequest(
    private val service: NfcWalletTransactor,
    private val collector: FlowCollector<Any>,
    private val request: WalletCardRequest,
) {

    suspend operator fun invoke(): Any {
        return service.transmitCommand(
            collector =collector,
            operationType = OperationType.CARD_REGISTRATION,
            operationData = request,
            block = { flowCollector, device ->
                CardIssueCollector(service, request)(flowCollector, device)
            },
        )
    }
}
