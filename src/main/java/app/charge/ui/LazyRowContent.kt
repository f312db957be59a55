/*
 * Fills a horizontal lazy row with the unkeyed all-chip followed by one selectable chip per item.
 * Variant 0 builds the category rail and any other variant builds the subcategory rail. Item keys
 * come from the items' ids, so ids within one list must be unique for the lazy row.
 */
package app.charge.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.charge.CategoryRailItem
import app.charge.SubcategoryRailItem

class LazyRowContent(
    private val items: List<Any>,
    private val selectedId: String?,
    private val onSelect: (String?) -> Unit,
    private val variant: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyRow: LazyListScope) {
        when (variant) {
            0 -> {
                lazyRow.item {
                    ItemContent(selectedId, onSelect, 1).invoke(this)
                }
                lazyRow.items(
                    count = items.size,
                    key = { (items[it] as CategoryRailItem).id },
                    itemContent = selectableItemContent(items, selectedId ?: "", onSelect, 0),
                )
            }
            else -> {
                lazyRow.item {
                    ItemContent(selectedId, onSelect, 0).invoke(this)
                }
                lazyRow.items(
                    count = items.size,
                    key = { (items[it] as SubcategoryRailItem).id },
                    itemContent = selectableItemContent(items, selectedId ?: "", onSelect, 1),
                )
            }
        }
    }
}
