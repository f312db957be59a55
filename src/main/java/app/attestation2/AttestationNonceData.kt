/*
 * Holds one fetched attestation nonce: its id, signature, raw challenge bytes and expiry. Equality
 * and hashing compare the challenge by byte content instead of array identity, and toString prints
 * only the expiry so that the other values stay out of logs.
 */
package app.attestation2

import java.time.Instant

class AttestationNonceData(
  val nonceId: String,
  val nonceSignatureBase64: String,
  val challenge: ByteArray,
  val expiresAt: Instant,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AttestationNonceData) return false
    return nonceId == other.nonceId &&
      nonceSignatureBase64 == other.nonceSignatureBase64 &&
      challenge.contentEquals(other.challenge) &&
      expiresAt == other.expiresAt
  }

  override fun hashCode(): Int {
    var result = nonceId.hashCode()
    result = 31 * result + nonceSignatureBase64.hashCode()
    result = 31 * result + challenge.contentHashCode()
    result = 31 * result + expiresAt.hashCode()
    return result
  }

  override fun toString(): String =
    "AttestationNonceData(nonceId=<redacted>, nonceSignature=<redacted>, " +
      "challenge=<redacted>, expiresAt=$expiresAt)"
}
