package venue.dto

import kotlinx.serialization.Serializable

/**
 * The body of `GET terminals/sessions/current`. Read and written by VenueDataResponseDtoSerializer,
 * which requires all three parts.
 */
@Serializable(with = VenueDataResponseDtoSerializer::class)
data class VenueDataResponseDto(
    val tenant: TenantDto,
    val commonData: CommonDataDto,
    val roleData: RoleDataDto,
)
