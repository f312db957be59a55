/*
 * Groups one instrument's per-token balance snapshots for an event with the epoch time they were
 * computed.
 */
package app.balance4

data class InstrumentBalance(
    val eventId: String,
    val instrumentId: String,
    val tokens: ArrayList<TokenBalanceSnapshot>,
    val computedAtEpoch: Long
)
