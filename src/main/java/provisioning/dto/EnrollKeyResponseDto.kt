package provisioning.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire-level success body for key enrollment.
 *
 * `snake_case` wire names.
 */
@Serializable(with = EnrollKeyResponseDtoSerializer::class)
internal data class EnrollKeyResponseDto(
    @SerialName("enrolled_at")
    val enrolledAt: String,
    @SerialName("key_id_hash_prefix")
    val keyIdHashPrefix: String,
)
