/*
 * Decodes a token pair with its type and lifetime, mapping the snake_case keys onto camelCase
 * properties through @SerialName.
 */
package auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.symetia.mobile.terminal.auth.data.remote.dto.LoginResponseDto")
data class LoginResponseDto(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("expires_in") val expiresIn: Int
)
