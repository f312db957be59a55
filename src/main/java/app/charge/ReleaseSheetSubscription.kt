package app.charge

import app.analytics.UiEventType

internal suspend fun ChargeViewModel.releaseSheetSubscription() {
    // Does nothing unless the open sheet is the discard prompt carrying a token.
    val prompt = _selection.value as? DiscardConfirmSheet ?: return
    val token = prompt.pendingToken
    analyticsTracker.logEvent(UiEventType.CHARGE_CART_CLEARED)
    analyticsTracker.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
    cartRepository.clearCart()
    pendingChargeHolder.clear()
    // The token is selected only after the cart and amount are cleared, and the prompt is closed last.
    cartRepository.selectToken(tokenSymbol = token.symbol)
    _selection.value = DefaultSelection
}
