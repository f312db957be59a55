/*
 * Immutable screen state for a balance check; every field defaults to idle or empty.
 */
package app.balance2

import app.wallet.model.Wallet

data class BalanceUiState(
    val isWaitingForCard: Boolean = false,
    val isProcessing: Boolean = false,
    val wallet: Wallet? = null,
    val error: String? = null,
    val lastSuccessfulReadTime: Long? = null
)
