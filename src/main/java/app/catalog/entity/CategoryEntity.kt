/*
 * Holds one catalog category's display fields, its sort value, and its active and inherited flags.
 */
package app.catalog.entity

data class CategoryEntity(
    val id: String,
    val name: String,
    val description: String,
    val iconUrl: String,
    val sortOrder: Int,
    val isActive: Boolean,
    val isInherited: Boolean
)
