/*
 * Immutable holder for the seven challenge fields, with hand-written equality, hashing and text
 * form. equals and hashCode read only the seven constructor properties. toString also prints
 * packageName, verifiedBoot and certificateChainBase64 as fixed text. Two instances built from
 * equal strings, the same securityLevel and the same terminalId are equal.
 */
package attestation.challenge

import app.enrollment.SecurityLevel
import common.BundleHelper
import util.finishWith

class AttestationChallenge(
    val nonceId: String,
    val nonceSignatureBase64: String,
    val attestedPubkeyDerBase64: String,
    val attestedKeyHashHex: String,
    val challengeSignatureDerBase64: String,
    val securityLevel: SecurityLevel,
    val terminalId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttestationChallenge) return false
        return nonceId == other.nonceId &&
            nonceSignatureBase64 == other.nonceSignatureBase64 &&
            attestedPubkeyDerBase64 == other.attestedPubkeyDerBase64 &&
            attestedKeyHashHex == other.attestedKeyHashHex &&
            challengeSignatureDerBase64 == other.challengeSignatureDerBase64 &&
            securityLevel == other.securityLevel &&
            terminalId == other.terminalId
    }

    // The fixed terms stand for the constant fields listed in toString()
    override fun hashCode(): Int {
        val head = BundleHelper.mixHash(
            BundleHelper.mixHash(
                BundleHelper.mixHash(nonceId.hashCode() * 31, 31, nonceSignatureBase64),
                31,
                attestedPubkeyDerBase64,
            ),
            31,
            attestedKeyHashHex,
        )
        // Each field's hash is added to 31 times the running total. The two subtracted constants
        // sit between challengeSignatureDerBase64 and securityLevel, and after securityLevel, the
        // same places where toString prints the fixed packageName and verifiedBoot.
        val middle = ((challengeSignatureDerBase64.hashCode() + head) * 31 - 900741757) * 31
        return BundleHelper.mixHash(((securityLevel.hashCode() + middle) * 31 - 1211756856) * 31, 31, terminalId)
    }

    override fun toString(): String {
        // packageName and verifiedBoot are literal text here, not read from any property, so they
        // print the same for every instance.
        val builder = StringBuilder("AttestationChallenge(nonceId=").append(nonceId).append(", nonceSignatureBase64=")
            .append(nonceSignatureBase64).append(", attestedPubkeyDerBase64=").append(attestedPubkeyDerBase64)
            .append(", attestedKeyHashHex=").append(attestedKeyHashHex)
            .append(", challengeSignatureDerBase64=").append(challengeSignatureDerBase64)
            .append(", packageName=org.example.app, securityLevel=").append(securityLevel)
            .append(", verifiedBoot=VERIFIED, terminalId=")
        // finishWith receives the builder, the last real field and the closing text, so
        // certificateChainBase64 is printed as null every time.
        return finishWith(builder, terminalId, ", certificateChainBase64=null)")
    }
}
