// Stand-in for the venue's backend HTTP API (test double, not app code): the HS256 JWTs it issues and verifies.
package venueserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Issues and checks three-part HS256 JWTs (header.payload.signature, unpadded base64url), the
 * shape util.JwtUtils and app.auth.TerminalIdExtractor read: `exp` in epoch seconds and, on the
 * terminal's app token, `terminal_id`.
 */
class Jwt(private val key: ByteArray) {

    private val header = Bytes.b64url("""{"alg":"HS256","typ":"JWT"}""".toByteArray(Charsets.UTF_8))

    fun issue(claims: JsonObject): String {
        val payload = Bytes.b64url(claims.toString().toByteArray(Charsets.UTF_8))
        val signingInput = "$header.$payload"
        return signingInput + "." + Bytes.b64url(Bytes.hmac(key, signingInput.toByteArray(Charsets.US_ASCII)))
    }

    /** The claims of a token this server signed that has not expired at [nowSeconds]; null otherwise. */
    fun verify(token: String, nowSeconds: Long): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        if (!Bytes.same(parts[0], header)) return null
        val expected = Bytes.hmac(key, "${parts[0]}.${parts[1]}".toByteArray(Charsets.US_ASCII))
        val given = Bytes.unb64(parts[2]) ?: return null
        if (!Bytes.same(expected, given)) return null
        val payload = Bytes.unb64(parts[1]) ?: return null
        val claims = runCatching { Json.parseToJsonElement(String(payload, Charsets.UTF_8)) as? JsonObject }.getOrNull()
            ?: return null
        val exp = claims.long("exp") ?: return null
        if (exp <= nowSeconds) return null
        return claims
    }

    companion object {
        fun claims(vararg pairs: Pair<String, Any?>): JsonObject = obj(*pairs)

        fun JsonObject.claim(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content
    }
}
