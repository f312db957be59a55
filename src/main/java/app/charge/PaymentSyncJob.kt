package app.charge

import app.wallet.model.Token

/**
 * Job: confirms a [token] selection. If the cart is not empty and already uses a
 * different token than [token], sets the category to [DiscardConfirmSheet].
 * Otherwise selects [token] and closes the sheet.
 */
class PaymentSyncJob(
    private val manager: ChargeViewModel,
    private val token: Token,
) {
    suspend fun run() {
        val s = manager.uiState.value
        // Confirmation is needed only for a non-empty cart holding another token; with none
        // chosen, the new token is taken directly.
        val isSwitch = s.cartItems.isNotEmpty() &&
            s.selectedTokenSymbol != null &&
            token.symbol != s.selectedTokenSymbol
        if (isSwitch) {
            manager._selection.value = DiscardConfirmSheet(token)
            // Returns before selecting, so the cart keeps its token.
            return
        }
        manager.cartRepository.selectToken(token.symbol)
        manager._selection.value = DefaultSelection
    }
}
