package app.charge

import app.analytics.UiEventType

internal suspend fun ChargeViewModel.releaseSheetSubscription() {
    // Does nothing unless the current prompt is a TokenPrompt carrying a token.
    val prompt = tokenPrompt.value as? TokenPrompt ?: return
    val token = prompt.token ?: return
    analytics.logEvent(UiEventType.CHARGE_CART_CLEARED)
    analytics.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
    sheetFlow.await()
    submitState.reset()
    // The token is selected only after the sheet wait and reset, and the prompt is cleared last.
    cartRepository.selectToken(symbol = token.symbol)
    tokenPrompt.value = NoTokenPrompt
}
