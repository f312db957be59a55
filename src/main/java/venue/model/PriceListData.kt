package venue.model

import kotlinx.serialization.Serializable

/** The price list a venue sells with. */
@Serializable
data class PriceListData(
    val id: String,
    val name: String,
    val description: String,
)
