/*
 * Links a named subcategory to its parent category id, with an order value.
 */
package app.catalog.entity

data class SubcategoryEntity(
    val id: String,
    val categoryId: String,
    val name: String,
    val order: Int
)
