/*
 * A named product section, optionally with its parent category name, plus a count.
 */
package app.charge

data class ProductSection(
    val id: String,
    val parentCategoryName: String?,
    val name: String,
    val count: Int,
    val products: List<ChargeProductUi>,
)
