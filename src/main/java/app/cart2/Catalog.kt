package app.cart2

/**
 * The catalog with categories and products.
 */
data class Catalog(
    val categories: List<Category>,
    val subcategories: List<Subcategory>,
    val products: List<Product>
)
