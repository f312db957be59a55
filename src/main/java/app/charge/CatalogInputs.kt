/*
 * Bundles products, categories and subcategories with the active category and subcategory
 * selection and a preferred layout mode.
 */
package app.charge

import app.cart2.Category
import app.cart2.LayoutMode
import app.cart2.Product
import app.cart2.Subcategory

data class CatalogInputs(
    val products: List<Product>,
    val categories: List<Category>,
    val subcategories: List<Subcategory>,
    val activeCategoryId: String?,
    val activeSubcategoryId: String?,
    val layoutPreference: LayoutMode,
)
