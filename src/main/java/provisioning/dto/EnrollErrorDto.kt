package provisioning.dto

import kotlinx.serialization.Serializable

/**
 * Wire-level error body. Best-effort parse only.
 *
 * `code` and `message` are nullable and optional, so `{}` deserializes
 * to `EnrollErrorDto(code=null, message=null)` without throwing.
 */
@Serializable(with = EnrollErrorDtoSerializer::class)
internal data class EnrollErrorDto(
    val code: String? = null,
    val message: String? = null,
)
