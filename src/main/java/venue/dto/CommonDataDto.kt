package venue.dto

import kotlinx.serialization.Serializable

/**
 * The data every role of the venue gets. Either list may be missing; the null defaults must match
 * the starting values in CommonDataDtoSerializer.deserialize.
 */
@Serializable
data class CommonDataDto(
    val tokens: List<TokenDto>? = null,
    val blockedWristbands: List<BlockedWristbandDto>? = null,
)
