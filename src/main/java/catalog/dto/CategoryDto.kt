package catalog.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/* Categoría del catálogo. */
@Serializable
@SerialName("com.symetia.mobile.terminal.catalog.data.remote.dto.CategoryDto")
data class CategoryDto(
    /* Identificador de la categoría. */
    val id: String,
    /* Nombre de la categoría. */
    val name: String,
    /* Descripción opcional. */
    val description: String? = null,
    /* URL del icono. */
    val iconUrl: String? = null,
    /* Orden de presentación. */
    val sortOrder: Int = 0,
    /* true si la categoría está activa. */
    val isActive: Boolean = true,
    /* true si la categoría es heredada. */
    val isInherited: Boolean = false,
)
