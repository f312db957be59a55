/*
 * Brings the selected subcategory's rail chip into view with an instant jump. It does nothing if
 * the id is null or unknown, or if the chip is already visible.
 */
package app.charge.ui

import androidx.compose.foundation.lazy.LazyListState
import app.charge.SubcategoryRailItem
import kotlinx.coroutines.CoroutineScope

class ScrollToNextEntry(
    private val selectedId: String?,
    private val subcategories: List<SubcategoryRailItem>,
    private val listState: LazyListState,
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (selectedId == null) {
            return
        }
        val index = subcategories.indexOfFirst { it.id == selectedId }
        if (index < 0) {
            return
        }
        // +1 skips the leading "all" chip.
        val itemIndex = index + 1
        // Example: a match at index 2 is row item 3; if item 3 is already laid out, no scroll
        // happens.
        if (listState.layoutInfo.visibleItemsInfo.any { it.index == itemIndex }) {
            return
        }
        listState.scrollToItem(itemIndex, 0)
    }
}
