package keystore

import app.enrollment.SecurityLevel
import app.task.TaggedInvoker
import java.security.cert.X509Certificate

/**
 * An attested Android Keystore key used for terminal enrollment: its [alias], the DER-encoded
 * SubjectPublicKeyInfo of its public key, its attestation certificate chain (leaf first) and the
 * hardware that holds it.
 */
class KeyHandle(
    val alias: String,
    val publicKeyDerSpki: ByteArray,
    val certificateChain: List<X509Certificate>,
    val securityLevel: SecurityLevel,
) {
    /**
     * Lowercase hex SHA-256 of [publicKeyDerSpki]. The digest is 32 bytes, so the hash is always
     * 64 characters; the server checks its first 16 as the key-id prefix.
     */
    val keyIdHash: String by lazy(TaggedInvoker(14, this) as () -> String)

    companion object {
        /** Lowercase hex digit alphabet. */
        @JvmField
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
        )
    }
}
