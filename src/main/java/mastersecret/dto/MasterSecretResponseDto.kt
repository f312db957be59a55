package mastersecret.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire-level success body of the master-secret response.
 *
 * snake_case @SerialName on each field; plain String/Int/String fields.
 */
@Serializable(with = MasterSecretResponseDtoSerializer::class)
internal data class MasterSecretResponseDto(
    @SerialName("master_secret") val masterSecret: String,
    @SerialName("key_version") val keyVersion: Int,
    @SerialName("event_id") val eventId: String,
    @SerialName("issued_at") val issuedAt: String,
) {
    /**
     * Hand-written toString redacts masterSecret and eventId; issuedAt is not redacted.
     */
    override fun toString(): String = "MasterSecretResponseDto(" +
        "keyVersion=$keyVersion, " +
        "eventId=<redacted>, " +
        "issuedAt=$issuedAt, " +
        "master_secret=<redacted>)"
}
