/*
 * Draws the leading "all" chip of a filter rail. It counts as selected while no id is chosen, and
 * tapping it selects null. Variant 0 shows allSubcategoriesLabel and any other variant shows
 * allCategoriesLabel; both branches otherwise pass the same arguments.
 */
package app.charge.ui

import androidx.compose.runtime.currentComposer
import runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable

class ItemContent(
    private val selectedId: String?,
    private val onSelect: (String?) -> Unit,
    private val variant: Int,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // The leading chip is selected when no specific id is chosen.
        val selected = selectedId == null
        // LazyRowContent passes 1 for the category rail and 0 for the subcategory rail, so each
        // rail gets the other variant number here.
        when (variant) {
            0 -> FilterChip(
                selected = selected,
                onClick = { onSelect(null) },
                label = allSubcategoriesLabel,
                colors = CatalogChipColors(Composer.of(currentComposer)),
                border = ChipBorder(selected, Composer.of(currentComposer)),
            )
            else -> FilterChip(
                selected = selected,
                onClick = { onSelect(null) },
                label = allCategoriesLabel,
                colors = CatalogChipColors(Composer.of(currentComposer)),
                border = ChipBorder(selected, Composer.of(currentComposer)),
            )
        }
    }
}
