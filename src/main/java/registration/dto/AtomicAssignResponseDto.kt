/*
 * Serializable assign result holding the instrument, enrollment and consumer, plus flags that say
 * whether the consumer and instrument were created. Decoding fails if any of those fields are
 * missing, but the rebound flag stays null when its key is absent.
 */
package registration.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AtomicAssignResponseDto(
    val instrument: InstrumentDto,
    @SerialName("consumer_enrollment")
    val consumerEnrollment: ConsumerEnrollmentDto,
    val consumer: ConsumerDto,
    @SerialName("created_consumer")
    val createdConsumer: Boolean,
    @SerialName("created_instrument")
    val createdInstrument: Boolean,
    @SerialName("rebound_from_offline_anchor")
    val reboundFromOfflineAnchor: Boolean? = null
)
