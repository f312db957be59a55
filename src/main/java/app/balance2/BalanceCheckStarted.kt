package app.balance2

import app.events.BalanceEvent

/**
 * Sent when a balance check starts waiting for a card.
 */
object BalanceCheckStarted : BalanceEvent() {
    override fun toString(): String = "BalanceCheckStarted"
}
