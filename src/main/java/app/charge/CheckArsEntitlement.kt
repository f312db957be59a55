package app.charge

import kotlinx.coroutines.flow.first

internal suspend fun ChargeViewModel.checkArsEntitlement() {
    // An already selected cart token is never overridden.
    if (cartRepository.store.state.first().selectedToken != null) return
    val tokens = tokenRepository.observeTokens().first()
    if (tokens.isEmpty()) return
    // ARS is selected only when the observed tokens include it.
    val arsEntitled = tokens.any { it.symbol == "ARS" }
    if (arsEntitled) {
        // Failures while selecting the token are ignored
        runCatching { cartRepository.selectToken(symbol = "ARS") }
    }
}
