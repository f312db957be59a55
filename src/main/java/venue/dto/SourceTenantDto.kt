/*
 * Identifies a source tenant by required id, name and path strings.
 */
package venue.dto

import kotlinx.serialization.Serializable

@Serializable
data class SourceTenantDto(
    val id: String,
    val name: String,
    val path: String,
)
