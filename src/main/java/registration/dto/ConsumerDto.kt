package registration.dto

import kotlinx.serialization.Serializable

/**
 * The consumer a wristband was assigned to. Only the phone may be absent.
 */
@Serializable
data class ConsumerDto(
    val id: String,
    val email: String,
    val name: String,
    val phone: String? = null
)
