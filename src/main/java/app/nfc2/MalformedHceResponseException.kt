/*
 * ApiException whose message is prefixed with "Malformed HCE response: ", with optional cause.
 */
package app.nfc2

class MalformedHceResponseException(
    message: String,
    cause: Throwable? = null
) : ApiException("Malformed HCE response: $message", cause)
