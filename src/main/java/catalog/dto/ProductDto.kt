package catalog.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/* Artículo del snapshot, con sus datos de presentación y jerarquía. */
@Serializable
@SerialName("com.symetia.mobile.terminal.catalog.data.remote.dto.ProductDto")
data class ProductDto(
    /* Identificador del artículo. */
    val id: String,
    /* Nombre del artículo. */
    val name: String,
    /* Descripción opcional. */
    val description: String? = null,
    /* URL de la imagen. */
    val imageUrl: String? = null,
    /* Clave de la imagen. */
    val imageKey: String? = null,
    /* SKU opcional. */
    val sku: String? = null,
    /* Código de barras opcional. */
    val barcode: String? = null,
    /* Identificador de la categoría. */
    val categoryId: String,
    /* Nombre de la categoría. */
    val categoryName: String,
    /* Identificador de la subcategoría, opcional. */
    val subcategoryId: String? = null,
    /* true si el artículo está activo. */
    val isActive: Boolean,
    /* true si el artículo tiene variantes. */
    val hasVariants: Boolean,
    /* Variantes del artículo. */
    val variants: List<String> = emptyList(),
    /* true si el artículo es heredado. */
    val isInherited: Boolean,
)
