/*
 * Holds a venue id, a secret, a key version and an issue time. Both byte arrays are compared and
 * hashed by content, so separate arrays with the same bytes give equal records. Neither array's
 * contents ever reach toString.
 */
package attestation.challenge

import java.time.Instant

class MasterSecretRecord(
    val venueId: ByteArray,
    val secret: ByteArray,
    val keyVersion: Int,
    val issuedAt: Instant,
) {
    /**
     * A wrong size throws IllegalArgumentException at construction. For example, a 15-byte venueId
     * fails with "was 15", so every record that exists has a 16-byte id and a 32-byte secret.
     */
    init {
        require(venueId.size == 16) { "venueIdBytes must be 16 bytes, was ${venueId.size}" }
        require(secret.size == 32) { "secret must be 32 bytes, was ${secret.size}" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MasterSecretRecord) return false
        if (keyVersion != other.keyVersion) return false
        if (issuedAt != other.issuedAt) return false
        if (!venueId.contentEquals(other.venueId)) return false
        if (!secret.contentEquals(other.secret)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = keyVersion
        result = 31 * result + issuedAt.hashCode()
        result = 31 * result + venueId.contentHashCode()
        result = 31 * result + secret.contentHashCode()
        return result
    }

    /**
     * Unlike equals and hashCode, which use both arrays, this output prints placeholders for them.
     */
    override fun toString(): String =
        "MasterSecretRecord(keyVersion=$keyVersion, issuedAt=$issuedAt, venueId=<16 bytes>, secret=<redacted>)"
}
