/*
 * Reads the terminal_id claim from a token by base64url-decoding the middle of its three
 * dot-separated segments and parsing the result as JSON. A wrong segment count, a decode error, a
 * non-object payload, or a missing or non-primitive claim each yields null instead of throwing.
 */
package app.auth

import android.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Extracts the `terminal_id` claim from a bootstrap JWT.
 */
object TerminalIdExtractor {

    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    fun extractTerminalId(jwt: String): String? {
        val parts = jwt.split('.')
        if (parts.size != 3) {
            return null
        }
        val payload = parts[1]
        val payloadJson = runCatching {
            val bytes = Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            String(bytes, Charsets.UTF_8)
        }.getOrNull() ?: return null
        return runCatching {
            val element = json.parseToJsonElement(payloadJson) as? JsonObject
            val terminalElement = element?.get("terminal_id")
            terminalElement?.jsonPrimitive?.contentOrNull
        }.getOrNull()
    }

}
