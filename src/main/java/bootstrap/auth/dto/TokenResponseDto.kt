package bootstrap.auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token response body. [refreshToken] is optional on the wire.
 * [toString] redacts the token values.
 */
@Serializable
internal data class TokenResponseDto(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("token_type") val tokenType: String,
    @SerialName("expires_in") val expiresIn: Long
) {
    /**
     * Replaces both token values so printing this object never shows them; only whether a refresh
     * token is present is visible.
     */
    override fun toString(): String {
        val refresh = if (refreshToken != null) "[REDACTED]" else "null"
        return "TokenResponseDto(accessToken=[REDACTED], refreshToken=$refresh, tokenType=$tokenType, expiresIn=$expiresIn)"
    }
}
