/*
 * Looks up the token by id; if it is missing, marks the payment failed and stops. Otherwise it
 * stores a payment context, clears the one-shot result guard, shows AwaitingCard, and starts both
 * NFC and BLE payment.
 */
package app.payment2

import app.cart2.Cart
import kotlinx.coroutines.flow.update

/**
 * Selects a payment token and initiates NFC / BLE payment flows.
 */
internal class SelectTokenLambda(
    private val viewModel: PaymentViewModel,
    private val tokenId: String,
    private val cart: Cart,
) {
    suspend operator fun invoke() {
        val selectedToken = viewModel.promoValidator.findToken(tokenId)
        if (selectedToken == null) {
            viewModel._uiState.update { it.copy(
                state = PaymentFailed,
                error = "Token ${tokenId} not found",
                isIphoneSheetVisible = false,
            ) }
            return
        }

        // The amount is the negated total: a cart totalling 500 gives an amount of -500.
        val finalAmount = -cart.getTotalAmount()

        viewModel.paymentContext = PaymentContext(cart, selectedToken, selectedToken.id, finalAmount)
        // The guard must be cleared before either payment starts, or their results would be
        // dropped.
        viewModel.errorHandled.set(false)
        viewModel._uiState.update { it.copy(
            state = AwaitingCard,
            error = null,
        ) }

        viewModel.startNfcPayment()
        viewModel.startBlePayment()
    }
}
