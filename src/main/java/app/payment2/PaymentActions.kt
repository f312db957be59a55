package app.payment2

import androidx.lifecycle.viewModelScope
import app.analytics.UiEventType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The payment screen's button actions on PaymentViewModel (the screen is app.payment.PaymentRoute).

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

/**
 * Retries after a failed attempt (the retry button): logs the retry tap, then restarts both
 * payment paths with the kept payment context, clearing the error and the retap notice.
 */
fun PaymentViewModel.retryPayment() {
    analyticsTracker.logEvent(UiEventType.WRISTBAND_RETRY_TAPPED)
    restartPaymentPaths(clearRetapNotice = true)
}

/**
 * Waits for another card after a blocked one (the try-another-card button): restarts both payment
 * paths with the kept payment context, clearing the error.
 */
fun PaymentViewModel.tryAnotherCard() {
    restartPaymentPaths(clearRetapNotice = false)
}

/**
 * Stops both paths and the BLE session, re-arms the result guard, shows [AwaitingCard] and starts
 * both paths again. Without a payment context each start publishes the failed state.
 */
private fun PaymentViewModel.restartPaymentPaths(clearRetapNotice: Boolean) {
    nfcJob?.cancel()
    bleJob?.cancel()
    bleOperationService.cancelSession()
    errorHandled.set(false)
    _uiState.update {
        it.copy(
            state = AwaitingCard,
            error = null,
            retapNotice = if (clearRetapNotice) null else it.retapNotice,
        )
    }
    startNfcPayment()
    startBlePayment()
}
