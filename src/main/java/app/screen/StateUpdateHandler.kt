/*
 * Applies one filter change from a single-argument callback. It logs which kind of filter was
 * applied, then replaces only that field in the view model's filter state and keeps the other
 * fields. The write retries until compare-and-set succeeds.
 */
package app.screen

import app.analytics.FilterAction
import app.analytics.TransactionFilterApplied
import app.cart.DateFilter
import app.cart.TransactionListViewModel
import transactions.SyncStatus
import transactions.TransactionType

/** [kind] selects which filter is replaced: 0 date, 1 sync status, otherwise type. */
class StateUpdateHandler(
    private val viewModel: TransactionListViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Uses a non-null cast, so a null or wrongly typed argument throws here before the
                // analytics event is logged.
                val value = p1 as DateFilter
                viewModel.analytics.logEvent(TransactionFilterApplied(FilterAction.DATE))
                // Reads, copies and writes in a loop, so a change made by another writer between
                // the read and the write is not overwritten. The loop retries on the newer value.
                while (true) {
                    val current = viewModel.filtersState.value
                    if (viewModel.filtersState.compareAndSet(current, current.copy(dateFilter = value))) {
                        break
                    }
                }
            }
            1 -> {
                // Uses a nullable cast, so null is accepted and stored as the sync status.
                val value = p1 as SyncStatus?
                viewModel.analytics.logEvent(TransactionFilterApplied(FilterAction.SYNC))
                while (true) {
                    val current = viewModel.filtersState.value
                    if (viewModel.filtersState.compareAndSet(current, current.copy(syncStatus = value))) {
                        break
                    }
                }
            }
            else -> {
                // Null is also accepted here and stored as the type.
                val value = p1 as TransactionType?
                viewModel.analytics.logEvent(TransactionFilterApplied(FilterAction.TYPE))
                while (true) {
                    val current = viewModel.filtersState.value
                    if (viewModel.filtersState.compareAndSet(current, current.copy(type = value))) {
                        break
                    }
                }
            }
        }
    }
}
