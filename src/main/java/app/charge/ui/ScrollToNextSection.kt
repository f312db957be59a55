/*
 * Brings the selected category's rail chip into view with an instant jump. It does nothing if the
 * id is null or unknown, or if the chip is already visible.
 */
package app.charge.ui

import androidx.compose.foundation.lazy.LazyListState
import app.charge.CategoryRailItem
import kotlinx.coroutines.CoroutineScope

class ScrollToNextSection(
    private val selectedId: String?,
    private val categories: List<CategoryRailItem>,
    private val listState: LazyListState,
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (selectedId == null) {
            return
        }
        val index = categories.indexOfFirst { it.id == selectedId }
        if (index < 0) {
            return
        }
        // +1 skips the leading "all" chip.
        val itemIndex = index + 1
        // Example: a match at index 0 is row item 1; if item 1 is already laid out, no scroll
        // happens.
        if (listState.layoutInfo.visibleItemsInfo.any { it.index == itemIndex }) {
            return
        }
        listState.scrollToItem(itemIndex, 0)
    }
}
