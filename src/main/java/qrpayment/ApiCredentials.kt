package qrpayment

/**
 * Credentials read from the setup QR code: the API key the terminal exchanges for its app token,
 * and the terminal's id.
 */
data class ApiCredentials(
    val apiKey: String,
    val terminalId: String,
) {
    /** Leaves the API key out. */
    override fun toString(): String = "ApiCredentials(apiKey=[REDACTED], terminalId=$terminalId)"
}
