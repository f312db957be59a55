package app.cart2

/**
 * A product in the catalog.
 */
data class Product(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String,
    val imageKey: String,
    val sku: String?,
    val barcode: String?,
    val categoryId: String,
    val categoryName: String,
    val subcategoryId: String?,
    val isActive: Boolean,
    val hasVariants: Boolean,
    val variants: List<ProductVariant>,
    val isInherited: Boolean
)
