package app.charge.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.charge.CategoryRailItem
import app.charge.ChargeMode
import app.charge.ChosenToken
import app.charge.SubcategoryRailItem
import app.charge.TokenSelection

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
