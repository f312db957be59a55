/*
 * Holds a session's access and refresh tokens, token type and expiresAt value as a Long.
 */
package auth

data class SessionTokenData(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long,
    val tokenType: String,
) {
    override fun toString(): String =
        "SessionTokenData(accessToken=$accessToken, refreshToken=$refreshToken, " +
            "expiresAt=$expiresAt, tokenType=$tokenType)"
}
