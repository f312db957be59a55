/*
 * Holds a products sheet's query text and its category groups.
 */
package app.charge

data class ProductsSheetState(
    val query: String,
    val grouped: List<ChargeCategoryGroup>,
)
