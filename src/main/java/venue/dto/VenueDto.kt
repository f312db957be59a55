package venue.dto

import kotlinx.serialization.Serializable

/**
 * The venue inside [TenantDto]. Fields map, in order, to elements 0 to 9 of VenueDtoSerializer:
 * the first three are required, the rest take these defaults when the key is missing.
 */
@Serializable
data class VenueDto(
    val id: String,
    val name: String,
    val path: String,
    val description: String? = null,
    val timezone: String? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val isActive: Boolean = true,
    val priceListId: String? = null,
    val priceList: PriceListDto? = null,
)
