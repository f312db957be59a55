package registration.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The enrollment binding a consumer to an instrument in one event. enrolledAt is the backend's
 * ISO-8601 text, kept as it came.
 */
@Serializable
data class ConsumerEnrollmentDto(
    val id: String,
    @SerialName("event_id")
    val eventId: String,
    @SerialName("consumer_id")
    val consumerId: String,
    @SerialName("instrument_id")
    val instrumentId: String,
    @SerialName("enrolled_at")
    val enrolledAt: String? = null
)
