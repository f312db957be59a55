/*
 * Event carrying a card's identifier, its total balance and token count.
 */
package app.balance2

import app.events.BalanceEvent

data class BalanceCheckSuccess(
    val cardId: String,
    val totalBalance: Int,
    val tokenCount: Int
) : BalanceEvent()
