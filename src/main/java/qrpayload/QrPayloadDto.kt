package qrpayload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON carried by the terminal setup QR code: the API key the terminal exchanges for its app
 * token, and the terminal's id (a UUID). Both are required; the values are checked after decoding.
 */
@Serializable
data class QrPayloadDto(
    @SerialName("api_key") val apiKey: String,
    @SerialName("terminal_id") val terminalId: String,
) {
    /** Leaves the API key out. */
    override fun toString(): String = "QrPayloadDto(apiKey=[REDACTED], terminalId=$terminalId)"
}
