/*
 * Describes a token with its exchange rate; icon, active and inherited flags and source tenant are
 * optional with defaults.
 */
package venue.dto

import kotlinx.serialization.Serializable

@Serializable
data class TokenDto(
    val id: String,
    val name: String,
    val symbol: String,
    val exchangeRate: Double,
    val iconUrl: String? = null,
    val isActive: Boolean = true,
    val isInherited: Boolean = false,
    val sourceTenant: SourceTenantDto? = null,
)
