/*
 * Holds a chosen category and subcategory, either of which may be null.
 */
package app.charge

internal data class CatalogSelection(
    val categoryId: String?,
    val subcategoryId: String?
)
