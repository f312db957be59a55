package app.screen

import androidx.paging.compose.LazyPagingItems

/** Retry button of the transaction list: retries the failed page loads of [items]. */
class FilterActionInvoker(
    private val items: LazyPagingItems<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        items.retry()
    }
}
