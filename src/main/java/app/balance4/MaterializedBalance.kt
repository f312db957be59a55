/*
 * Carries per-token previous and new amounts, their totals, and customer and transaction details
 * as a PreferenceState value; toString labels it Materialized.
 */
package app.balance4

import app.balance4.PreferenceState as SessionManager

import java.time.ZonedDateTime

data class MaterializedBalance(
    val perToken: List<MaterializedToken>,
    val totalPrevious: Int,
    val totalNew: Int,
    val customerName: String?,
    val transactionId: String,
    val timestamp: ZonedDateTime
) : SessionManager {
    override fun toString(): String =
        "Materialized(perToken=$perToken, totalPrevious=$totalPrevious, totalNew=$totalNew, " +
        "customerName=$customerName, transactionId=$transactionId, timestamp=$timestamp)"
}
