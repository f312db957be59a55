/*
 * Serializable error details with an optional existing consumer ID and enrollment ID, read from
 * snake_case JSON keys.
 */
package registration.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssignErrorDetailsDto(
    @SerialName("existing_consumer_id")
    val existingConsumerId: String? = null,
    @SerialName("existing_enrollment_id")
    val existingEnrollmentId: String? = null
)
