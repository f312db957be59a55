/*
 * Serializes a client-credentials token request using snake_case wire names.
 */
package bootstrap.auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body of the client-credentials token grant.
 */
@Serializable
internal data class ClientCredentialsRequestDto(
    @SerialName("grant_type") val grantType: String,
    @SerialName("api_key") val apiKey: String
) {
    /**
     * Callers that supply only the key get the fixed grant type, so on this path the grant type
     * never varies.
     */
    constructor(apiKey: String) : this(
        grantType = GRANT_TYPE_CLIENT_CREDENTIALS,
        apiKey = apiKey
    )

    companion object {
        private const val GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials"
    }
}
