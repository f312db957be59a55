/*
 * Holds a price list's id, name and description, all required strings.
 */
package venue.dto

import kotlinx.serialization.Serializable

@Serializable
data class PriceListDto(
    val id: String,
    val name: String,
    val description: String,
)
