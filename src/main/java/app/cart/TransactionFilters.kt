/*
 * Transaction list filters, all defaulting to null or DateFilterAll.
 */
package app.cart

import transactions.SyncStatus
import transactions.TransactionType

public data class TransactionFilters(
    val type: TransactionType? = null,
    val dateFilter: DateFilter = DateFilterAll,
    val syncStatus: SyncStatus? = null,
)
