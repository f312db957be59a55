package registration.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wristband (instrument) of an atomic assign: its backend id, the event it belongs to, its NFC
 * UID (upper-case hex) and its status ("ASSIGNED" once enrolled).
 */
@Serializable
data class InstrumentDto(
    val id: String,
    @SerialName("event_id")
    val eventId: String,
    @SerialName("nfc_uid")
    val nfcUid: String,
    val status: String? = null
)
