package app.balance2

import app.events.BalanceEvent

/**
 * Sent when a balance check is cancelled before a card was read.
 */
object BalanceCancelled : BalanceEvent() {
    override fun toString(): String = "BalanceCancelled"
}
