package app.payment2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// The payment screen's order confirmation on PaymentViewModel (the screen is app.payment.PaymentRoute).

/**
 * Confirms the order of the summary: selects the cart's token through [SelectTokenLambda], which
 * sets the payment context (amount = negated cart total), shows [AwaitingCard] and starts the NFC
 * and BLE payment paths. A missing or empty cart, or one without a selected token, starts nothing.
 */
fun PaymentViewModel.confirmOrder() {
    val cart = uiState.value.cart ?: return
    val tokenSymbol = cart.selectedTokenSymbol ?: return
    if (cart.items.isEmpty()) return
    viewModelScope.launch { SelectTokenLambda(this@confirmOrder, tokenSymbol, cart)() }
}
