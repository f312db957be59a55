/*
 * Carries the access and refresh tokens, token type and expiresIn value from a login response.
 */
package auth

data class LoginResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresIn: Int,
) {
    override fun toString(): String =
        "LoginResponse(accessToken=$accessToken, refreshToken=$refreshToken, " +
            "tokenType=$tokenType, expiresIn=$expiresIn)"
}
