/*
 * Splits one token's BigDecimal balance into materialized and pending preload amounts, with a
 * total and the preload IDs.
 */
package app.balance4

import java.math.BigDecimal

data class TokenBalanceSnapshot(
    val tokenId: String,
    val tokenSymbol: String,
    val materializedAmount: BigDecimal,
    val pendingPreloadAmount: BigDecimal,
    val totalAmount: BigDecimal,
    val preloadIds: List<String>
)
