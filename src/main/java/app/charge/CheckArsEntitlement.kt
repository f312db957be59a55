/*
 * Selects the ARS token in the cart when no token is chosen yet and the first token list received
 * contains ARS.
 */
package app.charge

import kotlinx.coroutines.flow.first

internal suspend fun ChargeViewModel.checkArsEntitlement() {
    // An existing token choice is kept.
    if (cartRepository.cartDataSource.cart.value.selectedTokenSymbol != null) return
    val tokens = tokenRepository.tokensFlow().first()
    if (tokens.isEmpty()) return
    val ars = tokens.firstOrNull { it.symbol == "ARS" }
    if (ars != null) {
        // Failures while selecting the token are ignored
        runCatching { cartRepository.selectToken(tokenSymbol = ars.symbol) }
    }
}
