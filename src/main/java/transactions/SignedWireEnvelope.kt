/*
 * Immutable bundle of signature fields that Transaction stores as signedWire.
 */
package transactions

data class SignedWireEnvelope(
    val eventId: String,
    val terminalId: String,
    val signedAtMs: Long,
    val nonce: String,
    val signedCanonicalBytes: String,
    val signature: String
)
