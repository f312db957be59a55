/*
 * Builds the catalog's vertical lazy column. A sticky filter header comes first. After it comes
 * either one empty-state message or, for each section, a header row followed by that section's
 * body. The body is added through catalogSectionItem. The header receives the shared selection,
 * scroll-target and highlight states, which its filter callbacks reset. Every section body
 * receives the same content, active section, body cache and tap callbacks.
 */
package app.charge.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.card.catalogSectionItem
import app.charge.CatalogSurfaceState
import app.charge.ChargeProductUi
import runtime.Composer
import kotlinx.coroutines.CoroutineScope

class SectionListContent(
    private val content: CatalogSurfaceState,
    private val onSectionTap: (String?) -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onSearch: (String?) -> Unit,
    private val selectedSection: MutableState<String?>,
    private val scrollTarget: MutableState<String?>,
    private val highlightedSection: MutableState<String?>,
    private val emptyMessage: String,
    private val activeSection: String?,
    private val bodyCache: LinkedHashMap<String, Int>,
    private val onBodyLink: (ChargeProductUi) -> Unit,
    private val onHeaderTap: (ChargeProductUi) -> Unit,
    private val onItemTap: (ChargeProductUi) -> Unit,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The sticky header is added before any other item, so it sits at index 0 and stays pinned
        // while the sections scroll beneath it.
        lazyColumn.stickyHeader {
            StickyHeaderContent(content = content, onSectionTap = onSectionTap, scope = scope, listState = listState, onSearch = onSearch, selectedSection = selectedSection, scrollTarget = scrollTarget, highlightedSection = highlightedSection).invoke(this)
        }
        if (content.sections.isEmpty()) {
            // This key is used only when there are no sections, so it never sits beside section
            // keys.
            lazyColumn.item("empty-state") {
                EmptyCatalogMessage(emptyMessage, null, Composer.of(currentComposer), 0)
            }
        } else {
            content.sections.forEach { section ->
                lazyColumn.item("header-${section.id}") {
                    SectionHeader(section.name, section.count, null, section.parentCategoryName, Composer.of(currentComposer), 0)
                }
                // The same bodyCache map instance goes to every section, so all section bodies
                // share one cache.
                lazyColumn.catalogSectionItem(content, section, activeSection, bodyCache, onBodyLink, onHeaderTap, onItemTap)
            }
        }
    }
}
