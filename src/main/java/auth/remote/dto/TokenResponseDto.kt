/*
 * Models a token response whose refresh token, unlike the login response's, is optional.
 */
package auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.symetia.mobile.terminal.auth.data.remote.dto.TokenResponseDto")
data class TokenResponseDto(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("expires_in") val expiresIn: Int,
    @SerialName("refresh_token") val refreshToken: String? = null
)
