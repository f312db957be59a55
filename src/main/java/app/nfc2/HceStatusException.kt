/*
 * ApiException subtype that takes only a message, with no cause.
 */
package app.nfc2

class HceStatusException(message: String) : ApiException(message, null)
