package venue.model

import kotlinx.serialization.Serializable

/**
 * The venue (event) of a [TenantData]: its [id] is the event id the backend's venue endpoints
 * take. Times are the backend's ISO-8601 text, [timezone] a zone id.
 */
@Serializable
data class VenueData(
    val id: String,
    val name: String,
    val path: String,
    val description: String? = null,
    val timezone: String? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val isActive: Boolean = true,
    val priceListId: String? = null,
    val priceList: PriceListData? = null,
)
