package registration.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST events/{eventId}/instruments/atomic-assign. A null phone is left out of the JSON
 * (defaults are not encoded).
 */
@Serializable
data class AtomicAssignRequestDto(
    @SerialName("nfc_uid")
    val nfcUid: String,
    val email: String,
    val name: String,
    val phone: String? = null
)
