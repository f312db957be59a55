/*
 * Pairs a tenant's id, name and path with its required venue.
 */
package venue.dto

import kotlinx.serialization.Serializable

@Serializable
data class TenantDto(
    val tenantId: String,
    val tenantName: String,
    val tenantPath: String,
    val venue: VenueDto,
)
