package venue.dto

import kotlinx.serialization.Serializable

/**
 * One entry of the venue's blocked list. Fields map, in order, to elements 0 to 5 of
 * BlockedWristbandDtoSerializer; [reason] is the backend's reason name (e.g. "LOST").
 */
@Serializable
data class BlockedWristbandDto(
    val cardUid: String,
    val customerId: String? = null,
    val reason: String,
    val blockedAt: String,
    val blockedBy: String,
    val additionalInfo: String? = null,
)
