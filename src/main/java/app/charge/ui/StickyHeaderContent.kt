/*
 * Renders the category and subcategory filter bar inside the sticky header, fed by the current
 * content's rails and active ids. Both selection callbacks follow the same order. They clear the
 * pending section, scroll target and highlight, then pass the chosen id on. The category rail
 * passes it to onSectionTap and the subcategory rail to onSearch. Finally they launch a jump to
 * the list's first item.
 */
package app.charge.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import runtime.Composer
import app.charge.CatalogSurfaceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StickyHeaderContent(
    private val content: CatalogSurfaceState,
    private val onSectionTap: (String?) -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onSearch: (String?) -> Unit,
    private val selectedSection: MutableState<String?>,
    private val scrollTarget: MutableState<String?>,
    private val highlightedSection: MutableState<String?>,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Remembered, so the lambda is rebuilt only when one of the listed keys changes; the three
        // states are captured as they were when it was built.
        val onCategorySelect: (String?) -> Unit = remember(onSectionTap, content, scope, listState) {
            { categoryId ->
                selectedSection.value = null
                scrollTarget.value = null
                highlightedSection.value = null
                onSectionTap(categoryId)
                // scrollToItem suspends, so the jump is launched in the given scope rather than
                // run inside the click handler.
                scope.launch { listState.scrollToItem(0) }
            }
        }
        // Built the same way as the category callback, but the id goes to onSearch.
        val onSubcategorySelect: (String?) -> Unit = remember(onSearch, content, scope, listState) {
            { subcategoryId ->
                selectedSection.value = null
                scrollTarget.value = null
                highlightedSection.value = null
                onSearch(subcategoryId)
                scope.launch { listState.scrollToItem(0) }
            }
        }
        CategoryFilterBar(
            content.categoryRail,
            content.activeCategoryId,
            onCategorySelect,
            content.subcategoryRail,
            content.activeSubcategoryId,
            onSubcategorySelect,
            null,
            Composer.of(currentComposer),
            0,
        )
    }
}
