package app.cart2

/**
 * Catalog layout actually used on the charge screen, resolved from the operator's LayoutMode
 * (AUTO picks one from the catalog's size).
 */
enum class LayoutType {
    SIMPLE_GRID,
    HORIZONTAL_SCROLL,
    LIST_VIEW,
}
