package app.cart2

/**
 * Catalog layout the operator picked. AUTO lets the catalog choose from its size; the others
 * force one layout. Stored by name, so renaming a constant drops a saved preference back to AUTO.
 */
enum class LayoutMode {
    AUTO,
    GRID_2_COLUMNS,
    HORIZONTAL_SCROLL,
    LIST_VIEW,
}
