/*
 * ApiException subtype that carries only a message and no cause.
 */
package app.nfc2

class HceMessageException(message: String) : ApiException(message, null)
