package app.auth

import java.time.Instant

/**
 * The app token last fetched, with its expiry and the terminal id read from it (null when the
 * token is not a readable JWT).
 */
data class TokenCacheRecord(
    val token: String,
    val expiresAt: Instant,
    val tokenType: String,
    val terminalId: String?,
) {
    /** Leaves the token value out. */
    override fun toString(): String =
        "TokenCacheRecord(token=[REDACTED], expiresAt=$expiresAt, tokenType=$tokenType, terminalId=$terminalId)"
}
