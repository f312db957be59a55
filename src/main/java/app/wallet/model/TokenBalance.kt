/*
 * Pairs a token with the integer balance held of it.
 */
package app.wallet.model

data class TokenBalance(
    val token: Token,
    val balance: Int
)
