/*
 * Plain immutable record with value equality for a subcategory entry.
 */
package app.cart2

data class Subcategory(
    val id: String,
    val categoryId: String,
    val name: String,
    val order: Int,
)
