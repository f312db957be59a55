package mastersecret.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire-level request body of `events/{eventId}/master-secret/terminal`: the nonce being answered
 * with its server signature, the challenge signature made with the enrolled key, that key (DER
 * SubjectPublicKeyInfo, Base64) and its hex SHA-256, the key's security level as a string, and the
 * terminal id.
 */
@Serializable
internal data class MasterSecretRequestDto(
    @SerialName("nonce_id") val assertedNonceId: String,
    @SerialName("nonce_signature") val nonceSignature: String,
    @SerialName("challenge_signature") val holderSignature: String,
    @SerialName("attested_pubkey_hash") val attestedKeyHashHex: String,
    @SerialName("attested_pubkey") val attestedPubkeyDerBase64: String,
    @SerialName("security_level") val securityLevel: String,
    @SerialName("terminal_id") val terminalId: String,
)
