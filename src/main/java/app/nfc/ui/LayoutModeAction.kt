package app.nfc.ui

import app.cart2.LayoutMode

/**
 * The click of a catalog layout option (LayoutModeOption): picks the layout that [kind] names,
 * 8 the grid, 9 the horizontal rows, 10 the list and 11 the automatic choice.
 */
class LayoutModeAction(private val kind: Int, private val onSelect: (LayoutMode) -> Unit) : () -> Unit {
    override fun invoke() = onSelect(
        when (kind) {
            8 -> LayoutMode.GRID_2_COLUMNS
            9 -> LayoutMode.HORIZONTAL_SCROLL
            10 -> LayoutMode.LIST_VIEW
            else -> LayoutMode.AUTO
        },
    )
}
