/*
 * Shows one layout-mode choice, or for variant 2 the lazy list that hosts such choices, depending
 * on the variant fixed at construction. Each single-option branch resolves a title and description
 * from string resources. It marks itself selected when selectedMode equals its own LayoutMode, and
 * passes PreferenceOption a remembered LayoutModeAction that wraps the shared onSelect callback.
 * The list branch instead builds a LambdaDispatcher from selectedMode and onSelect and runs it
 * inside a LazyColumn.
 */
package app.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.cart2.LayoutMode
import app.nfc.ui.LayoutModeAction
import callbacks.LambdaDispatcher

class LayoutModeOption(
    val selectedMode: LayoutMode,
    val onSelect: (LayoutMode) -> Unit,
    val variant: Int
) {

    // Variant 2 renders the padded option list; the other variants render a single option item.
    @Composable
    operator fun invoke(scope: Any) {
        // Any variant outside 0 to 3 falls to the else branch, so it renders the list-view option
        // rather than failing.
        when (variant) {
            0 -> {
                val title = stringResource(R.string.layout_option_auto)
                val description = stringResource(R.string.layout_option_auto_desc)

                val isSelected = selectedMode == LayoutMode.AUTO
                // Keyed only on onSelect, so the action is rebuilt only when the callback instance
                // changes; the selection state reaches PreferenceOption separately through
                // isSelected.
                val action = remember(
                    onSelect
                ) { LayoutModeAction(11, onSelect) }

                PreferenceOption(title, description, isSelected, action, autoIcon)
            }

            1 -> {
                val title = stringResource(R.string.layout_option_grid)
                val description = stringResource(R.string.layout_option_grid_desc)

                val isSelected = selectedMode == LayoutMode.GRID_2_COLUMNS
                val action = remember(
                    onSelect
                ) { LayoutModeAction(8, onSelect) }

                PreferenceOption(title, description, isSelected, action, gridIcon)
            }

            2 -> {
                // For this variant scope must be PaddingValues, because the unchecked cast throws
                // ClassCastException otherwise.
                val padding = scope as PaddingValues
                val spacing = 16.dp
                val modifier = Modifier.fillMaxSize().padding(padding)
                val contentPadding = PaddingValues(
                    spacing, spacing, spacing, spacing
                )
                val arrangement = Arrangement.spacedBy(spacing)

                // Also keyed on selectedMode, because the dispatcher is built from the current
                // selection; changing the selected mode therefore rebuilds the list content.
                val listContent = remember(
                    selectedMode,
                    onSelect
                ) { LambdaDispatcher(selectedMode, 26, onSelect) }

                // The content lambda hands the LazyColumn's LazyListScope to the dispatcher, which
                // emits the items; they sit 16 dp inside the padded area and 16 dp apart.
                LazyColumn(
                    modifier = modifier,
                    contentPadding = contentPadding,
                    verticalArrangement = arrangement,
                    content = { listContent(this) }
                )
            }

            3 -> {
                val title = stringResource(R.string.layout_option_horizontal)
                val description = stringResource(R.string.layout_option_horizontal_desc)

                val isSelected = selectedMode == LayoutMode.HORIZONTAL_SCROLL
                val action = remember(
                    onSelect
                ) { LayoutModeAction(9, onSelect) }

                PreferenceOption(title, description, isSelected, action, scrollIcon)
            }

            else -> {
                val title = stringResource(R.string.layout_option_list)
                val description = stringResource(R.string.layout_option_list_desc)

                val isSelected = selectedMode == LayoutMode.LIST_VIEW
                val action = remember(
                    onSelect
                ) { LayoutModeAction(10, onSelect) }

                PreferenceOption(title, description, isSelected, action, listIcon)
            }
        }
    }

}
