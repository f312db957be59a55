package provisioning.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire-level request body for key enrollment.
 *
 * `snake_case` wire names; [securityLevel] is carried as a string.
 * [attestationCertificateChain] is optional and defaults to null.
 */
@Serializable(with = EnrollKeyRequestDtoSerializer::class)
internal data class EnrollKeyRequestDto(
    @SerialName("attested_pubkey_hash")
    val attestedPubkeyHash: String,
    @SerialName("security_level")
    val securityLevel: String,
    @SerialName("certificate_chain")
    val attestationCertificateChain: List<String>? = null,
)
