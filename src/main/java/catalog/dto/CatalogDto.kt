package catalog.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/* Snapshot de catálogo. */
@Serializable
@SerialName("com.symetia.mobile.terminal.catalog.data.remote.dto.CatalogDto")
data class CatalogDto(
    /* Categorías del snapshot. */
    val categories: List<CategoryDto> = emptyList(),
    /* Subcategorías del snapshot. */
    val subcategories: List<SubcategoryDto> = emptyList(),
    /* Artículos del snapshot. */
    val products: List<ProductDto> = emptyList(),
    /* Variantes de los artículos (precio por token); cada artículo las nombra por id. */
    val variants: List<ProductVariantDto> = emptyList(),
)
