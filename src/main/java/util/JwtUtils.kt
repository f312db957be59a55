package util

import android.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Reads the expiry (`exp` claim) of a JWT access token without verifying it.
 */
object JwtUtils {

    /** A token with less than this many seconds left counts as expiring. */
    private const val EXPIRY_MARGIN_SECONDS = 60L

    private val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * The `exp` claim in epoch seconds, or null when the token is not a readable three-part JWT
     * or has no numeric `exp`.
     */
    fun expiresAt(token: String): Long? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val payloadJson = runCatching {
            // JWT segments are unpadded base64url.
            val bytes = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            String(bytes, Charsets.UTF_8)
        }.getOrNull() ?: return null
        return runCatching {
            (json.parseToJsonElement(payloadJson) as? JsonObject)?.get("exp")?.jsonPrimitive?.longOrNull
        }.getOrNull()
    }

    /**
     * True when the token expires within the next 60 seconds or has expired. A token whose expiry
     * cannot be read is not treated as expiring; the server's 401 handles it.
     */
    fun isExpiringSoon(token: String): Boolean {
        val exp = expiresAt(token) ?: return false
        val nowSeconds = System.currentTimeMillis() / 1000
        return exp - nowSeconds < EXPIRY_MARGIN_SECONDS
    }
}
