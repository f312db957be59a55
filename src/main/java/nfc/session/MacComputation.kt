/*
 * Pairs a MAC byte array with a session key byte array in one value.
 */
package nfc.session

data class MacComputation(
    val mac: ByteArray,
    val sessionKey: ByteArray,
)
