/*
 * Returns an index-based chip renderer for a lazy list that draws a category or subcategory
 * FilterChip. Each chip reports its item's id when clicked.
 */
package app.charge.ui

import androidx.compose.runtime.currentComposer
import runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import app.charge.CategoryRailItem
import app.charge.SubcategoryRailItem

/**
 * Chip content for the item at a given index of [items]. [kind] 0 reads [CategoryRailItem]s,
 * any other value [SubcategoryRailItem]s.
 */
fun selectableItemContent(
    items: List<Any>,
    selectedId: String,
    onSelect: (String) -> Unit,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (kind) {
        0 -> {
            // With kind 0, every item reached must be a CategoryRailItem; any other type throws
            // ClassCastException.
            val item = items[index] as CategoryRailItem
            val selected = selectedId == item.id
            // A chip is selected when its id equals selectedId. Colors come from the same
            // CatalogChipColors call for both kinds, and the border is chosen from the selected
            // flag.
            FilterChip(
                selected = selected,
                onClick = { onSelect(item.id) },
                label = { CategoryChipLabel(item) },
                colors = CatalogChipColors(Composer.of(currentComposer)),
                border = ChipBorder(selected, Composer.of(currentComposer)),
            )
        }
        else -> {
            // Any kind other than 0 reads the item as a SubcategoryRailItem, so a list of the
            // wrong type throws here.
            val item = items[index] as SubcategoryRailItem
            val selected = selectedId == item.id
            FilterChip(
                selected = selected,
                onClick = { onSelect(item.id) },
                label = { SubcategoryChipLabel(item) },
                colors = CatalogChipColors(Composer.of(currentComposer)),
                border = ChipBorder(selected, Composer.of(currentComposer)),
            )
        }
    }
}
