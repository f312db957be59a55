/*
 * ApiException subtype that passes its message and optional cause straight through.
 */
package app.nfc2

class HceTransportException(
    message: String,
    cause: Throwable? = null
) : ApiException(message, cause)
