/*
 * Describes a catalog surface: product sections, a category rail, an optional subcategory rail,
 * the active selection and layout type.
 */
package app.charge

import app.cart2.LayoutType

data class CatalogSurfaceState(
    val sections: List<ProductSection>,
    val categoryRail: List<CategoryRailItem>,
    val subcategoryRail: List<SubcategoryRailItem>?,
    val activeCategoryId: String?,
    val activeSubcategoryId: String?,
    val layoutType: LayoutType,
)
