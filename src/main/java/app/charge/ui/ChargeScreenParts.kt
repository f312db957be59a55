package app.charge.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.charge.CategoryRailItem
import app.charge.SubcategoryRailItem

// Pieces of the charge screen that CatalogScreen, ItemContent and selectableItemContent call.

/** Content of the header's close button. */
val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
}

/** Content of the header's clear-cart button. */
val clearCartIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.DeleteSweep, contentDescription = stringResource(R.string.charge_clear_cart))
}

/** Label of the leading "all" chip of the category rail. */
val allCategoriesLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.charge_filter_all_categories))
}

/** Label of the leading "all" chip of the subcategory rail. */
val allSubcategoriesLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.charge_filter_all_subcategories))
}

@Composable
fun CategoryChipLabel(item: CategoryRailItem) {
    Row { Text("${item.label} (${item.count})") }
}

@Composable
fun SubcategoryChipLabel(item: SubcategoryRailItem) {
    Row { Text("${item.label} (${item.count})") }
}
