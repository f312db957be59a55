/*
 * Wraps an optional catalog that defaults to null when absent.
 */
package venue.dto

import catalog.dto.CatalogDto
import kotlinx.serialization.Serializable

@Serializable
data class RoleDataDto(
    val catalog: CatalogDto? = null,
)
