/*
 * Holds one catalog product with optional sku, barcode and subcategory, its category id and name,
 * its flags, and its variants kept as one JSON string.
 */
package app.catalog.entity

data class ProductEntity(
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
    val variantsJson: String, // JSON string of product variants
    val isInherited: Boolean
)
