package keystore

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.security.keystore.StrongBoxUnavailableException
import app.enrollment.SecurityLevel
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import org.bouncycastle.asn1.ASN1Enumerated
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1Sequence

/**
 * Creates, opens and deletes the hardware-backed EC P-256 signing keys used for terminal
 * enrollment, in the Android Keystore. Keys are generated in StrongBox when the device has one,
 * otherwise in the TEE; a key that is not in secure hardware is refused.
 */
class KeyHandleFactory {

    private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    /**
     * Generates a new key under [alias] whose attestation certificate carries [challenge], and
     * returns it. An existing key under the same alias is replaced.
     */
    fun generateKey(alias: String, challenge: ByteArray): KeyHandle {
        val inStrongBox = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            try {
                generateKeyPair(alias, challenge, strongBox = true)
                true
            } catch (e: StrongBoxUnavailableException) {
                false
            }
        if (!inStrongBox) {
            generateKeyPair(alias, challenge, strongBox = false)
        }
        return loadKey(alias) ?: throw KeyStoreException("Generated key is missing from the keystore")
    }

    /** The key stored under [alias], or null when there is none. */
    fun loadKey(alias: String): KeyHandle? {
        val keyStore = keyStore()
        val privateKey = keyStore.getKey(alias, null) as? PrivateKey ?: return null
        val chain = keyStore.getCertificateChain(alias)?.map { it as X509Certificate }
        if (chain.isNullOrEmpty()) return null
        return KeyHandle(
            alias = alias,
            publicKeyDerSpki = chain[0].publicKey.encoded,
            certificateChain = chain,
            securityLevel = securityLevelOf(privateKey, chain[0]),
        )
    }

    /** Deletes the key under [alias]; deleting a missing alias does nothing. */
    fun deleteKey(alias: String) {
        keyStore().deleteEntry(alias)
    }

    private fun generateKeyPair(alias: String, challenge: ByteArray, strongBox: Boolean) {
        val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setAttestationChallenge(challenge)
        if (strongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spec.setIsStrongBoxBacked(true)
        }
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEYSTORE).run {
            initialize(spec.build())
            generateKeyPair()
        }
    }

    private fun securityLevelOf(privateKey: PrivateKey, leaf: X509Certificate): SecurityLevel {
        val keyInfo = KeyFactory.getInstance(privateKey.algorithm, ANDROID_KEYSTORE)
            .getKeySpec(privateKey, KeyInfo::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return when (keyInfo.securityLevel) {
                KeyProperties.SECURITY_LEVEL_STRONGBOX -> SecurityLevel.StrongBox
                KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT -> SecurityLevel.Tee
                else -> throw KeyStoreException("Key is not held in secure hardware")
            }
        }
        @Suppress("DEPRECATION")
        if (!keyInfo.isInsideSecureHardware) {
            throw KeyStoreException("Key is not held in secure hardware")
        }
        // Before API 31 KeyInfo cannot tell StrongBox from the TEE; the attestation record's
        // keymasterSecurityLevel (1 = TEE, 2 = StrongBox) can.
        return if (attestedKeymasterLevel(leaf) == 2) SecurityLevel.StrongBox else SecurityLevel.Tee
    }

    /** keymasterSecurityLevel from the leaf's key attestation extension, or null if unreadable. */
    private fun attestedKeymasterLevel(leaf: X509Certificate): Int? = try {
        leaf.getExtensionValue(KEY_ATTESTATION_OID)?.let { extension ->
            val keyDescription = ASN1Primitive.fromByteArray(
                ASN1OctetString.getInstance(extension).octets,
            ) as ASN1Sequence
            // KeyDescription: attestationVersion, attestationSecurityLevel, keymasterVersion,
            // keymasterSecurityLevel, ...
            ASN1Enumerated.getInstance(keyDescription.getObjectAt(3)).intValueExact()
        }
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
        const val KEY_ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17"
    }
}
