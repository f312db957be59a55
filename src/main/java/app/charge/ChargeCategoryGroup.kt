/*
 * Products listed under one category, flagged when uncategorized; the product list is mutable.
 */
package app.charge

data class ChargeCategoryGroup(
    val categoryId: String,
    val categoryName: String,
    val isUncategorized: Boolean,
    val products: ArrayList<ChargeProductUi>,
)
