package mastersecret.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire-level success body of `attestation/nonce`: the nonce id, the server's signature over it,
 * the Base64 challenge to sign and its ISO-8601 expiry.
 */
@Serializable
internal data class AttestationNonceResponseDto(
    @SerialName("nonce_id") val nonceId: String,
    @SerialName("nonce_signature") val nonceSignature: String,
    @SerialName("challenge") val challenge: String,
    @SerialName("expires_at") val expiresAt: String,
) {
    /**
     * Only expiresAt is printed; the other fields are redacted.
     */
    override fun toString(): String =
        "AttestationNonceResponseDto(nonceId=<redacted>, nonceSignature=<redacted>, " +
            "challenge=<redacted>, expiresAt=$expiresAt)"
}
