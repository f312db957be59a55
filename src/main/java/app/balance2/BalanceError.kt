package app.balance2

import app.events.BalanceEvent

/**
 * Sent when a balance check fails. message may be null when the failure carried none.
 */
data class BalanceError(val message: String?) : BalanceEvent()
