/*
 * Holds a Json instance and the model of a login error body, whose error, message and detail
 * fields are all optional.
 */
package app.auth.login

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class LoginErrorParser(
    internal val json: Json,
) {
    @Serializable
    internal data class ErrorResponse(
        val error: String? = null,
        val message: String? = null,
        val detail: String? = null,
    )
}
