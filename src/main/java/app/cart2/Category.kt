package app.cart2

/**
 * A catalog category.
 */
data class Category(
    val id: String,
    val name: String,
    val description: String,
    val iconUrl: String,
    val sortOrder: Int,
    val isActive: Boolean,
    val isInherited: Boolean
)
