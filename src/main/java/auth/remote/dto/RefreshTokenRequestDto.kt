/*
 * Wraps one refresh token for serialization, emitted under the key refresh_token rather than the
 * property name.
 */
package auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.symetia.mobile.terminal.auth.data.remote.dto.RefreshTokenRequestDto")
data class RefreshTokenRequestDto(
    @SerialName("refresh_token") val refreshToken: String
)
