/*
 * MasterSecretState case that holds a venue id, a key version and an issue time, with no secret
 * bytes. equals and hashCode compare venueId by content rather than by array reference, so two
 * records with the same bytes match. toString prints those bytes by value through contentToString.
 */
package attestation.challenge

import java.time.Instant

class LoadedRecord(
    val venueId: ByteArray,
    val keyVersion: Int,
    val issuedAt: Instant,
) : MasterSecretState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedRecord) return false
        if (keyVersion != other.keyVersion) return false
        if (issuedAt != other.issuedAt) return false
        if (!venueId.contentEquals(other.venueId)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = keyVersion
        result = 31 * result + issuedAt.hashCode()
        result = 31 * result + venueId.contentHashCode()
        return result
    }

    override fun toString(): String =
        "Loaded(venueId=${venueId.contentToString()}, keyVersion=$keyVersion, issuedAt=$issuedAt)"
}
