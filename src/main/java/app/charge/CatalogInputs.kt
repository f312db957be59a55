package app.charge

import app.cart2.LayoutMode
import app.cart2.Product

/**
 * Carries layoutPreference as LayoutMode, while CatalogSurfaceState holds a LayoutType instead.
 */
data class CatalogInputs(
    val products: List<Product>,
    val categories: List<CategoryRailItem>,
    val subcategories: List<SubcategoryRailItem>,
    val activeCategoryId: String?,
    val activeSubcategoryId: String?,
    val layoutPreference: LayoutMode,
)
