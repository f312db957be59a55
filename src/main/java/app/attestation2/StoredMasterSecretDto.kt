package app.attestation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON form of a master secret as [MasterSecretStore] keeps it in preferences: the byte arrays as
 * Base64 (NO_WRAP) and issuedAt as an ISO-8601 instant.
 */
@Serializable
internal data class StoredMasterSecretDto(
    @SerialName("key_version") val keyVersion: Int,
    @SerialName("secret") val secret: String,
    @SerialName("venue_id") val venueId: String,
    @SerialName("issued_at") val issuedAt: String,
) {
    /**
     * The secret is redacted.
     */
    override fun toString(): String =
        "StoredMasterSecretDto(keyVersion=$keyVersion, secret=<redacted>, venueId=$venueId, issuedAt=$issuedAt)"
}
