// Stand-in for the Android Keystore's KeyPairGenerator / KeyGenerator / KeyFactory (provider "AndroidKeyStore"): JDK keys stored under the KeyGenParameterSpec's alias, KeyInfo from what the spec asked.
package androidkeystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.security.keystore.StrongBoxUnavailableException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyFactorySpi
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECKey
import java.security.interfaces.RSAKey
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** What KeyInfo reports for a stored key; taken from its KeyGenParameterSpec. */
internal class KeyTraits(
    val alias: String,
    val algorithm: String,
    val keySize: Int,
    val origin: Int,
    val securityLevel: Int,
    val purposes: Int,
    val digests: Array<String>,
    val encryptionPaddings: Array<String>,
    val signaturePaddings: Array<String>,
    val blockModes: Array<String>,
    val keyValidityStart: Date?,
    val keyValidityForOriginationEnd: Date?,
    val keyValidityForConsumptionEnd: Date?,
    val userAuthenticationRequired: Boolean,
    val userAuthenticationValidityDurationSeconds: Int,
    val userAuthenticationType: Int,
    val userAuthenticationValidWhileOnBody: Boolean,
    val unlockedDeviceRequired: Boolean,
    val userPresenceRequired: Boolean,
    val invalidatedByBiometricEnrollment: Boolean,
    val userConfirmationRequired: Boolean,
    val remainingUsageCount: Int,
) {
    /** android.security.keystore.KeyInfo for this key (its constructor is hidden API: called reflectively). */
    fun toKeyInfo(): KeyInfo {
        val bool = java.lang.Boolean.TYPE
        val int = Integer.TYPE
        val strings = Array<String>::class.java
        val date = Date::class.java
        val constructor = try {
            KeyInfo::class.java.getDeclaredConstructor(
                String::class.java, bool, int, int, date, date, date, int,
                strings, strings, strings, strings,
                bool, int, int, bool, bool, bool, bool, bool, bool, int, int,
            )
        } catch (e: NoSuchMethodException) {
            throw UnsupportedOperationException("This android.jar's KeyInfo has no API 31-35 constructor", e)
        }
        constructor.isAccessible = true
        return constructor.newInstance(
            alias, true, origin, keySize,
            keyValidityStart, keyValidityForOriginationEnd, keyValidityForConsumptionEnd, purposes,
            encryptionPaddings, signaturePaddings, digests, blockModes,
            userAuthenticationRequired, userAuthenticationValidityDurationSeconds, userAuthenticationType,
            userAuthenticationRequired, // requirement enforced by secure hardware
            userAuthenticationValidWhileOnBody, unlockedDeviceRequired, userPresenceRequired,
            invalidatedByBiometricEnrollment, userConfirmationRequired, securityLevel, remainingUsageCount,
        )
    }

    companion object {
        fun fromSpec(spec: KeyGenParameterSpec, algorithm: String, keySize: Int, securityLevel: Int) = KeyTraits(
            alias = spec.keystoreAlias,
            algorithm = algorithm,
            keySize = keySize,
            origin = KeyProperties.ORIGIN_GENERATED,
            securityLevel = securityLevel,
            purposes = spec.purposes,
            digests = if (spec.isDigestsSpecified) spec.digests else emptyArray(),
            encryptionPaddings = spec.encryptionPaddings,
            signaturePaddings = spec.signaturePaddings,
            blockModes = spec.blockModes,
            keyValidityStart = spec.keyValidityStart,
            keyValidityForOriginationEnd = spec.keyValidityForOriginationEnd,
            keyValidityForConsumptionEnd = spec.keyValidityForConsumptionEnd,
            userAuthenticationRequired = spec.isUserAuthenticationRequired,
            userAuthenticationValidityDurationSeconds = spec.userAuthenticationValidityDurationSeconds,
            userAuthenticationType = spec.userAuthenticationType,
            userAuthenticationValidWhileOnBody = spec.isUserAuthenticationValidWhileOnBody,
            unlockedDeviceRequired = spec.isUnlockedDeviceRequired,
            userPresenceRequired = spec.isUserPresenceRequired,
            invalidatedByBiometricEnrollment = spec.isInvalidatedByBiometricEnrollment,
            userConfirmationRequired = spec.isUserConfirmationRequired,
            remainingUsageCount = spec.maxUsageCount,
        )

        /** A key put in with setKeyEntry / setEntry: imported, in the TEE, no restrictions recorded. */
        fun imported(alias: String, key: Key) = KeyTraits(
            alias, key.algorithm, keySizeOf(key), KeyProperties.ORIGIN_IMPORTED,
            KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT, 0,
            emptyArray(), emptyArray(), emptyArray(), emptyArray(), null, null, null,
            false, 0, 0, false, false, false, false, false, KeyProperties.UNRESTRICTED_USAGE_COUNT,
        )

        private fun keySizeOf(key: Key): Int = when (key) {
            is ECKey -> key.params.order.bitLength()
            is RSAKey -> key.modulus.bitLength()
            else -> key.encoded?.size?.times(8) ?: -1
        }
    }
}

/** The security level a new key gets; throws StrongBoxUnavailableException as a device without StrongBox does. */
private fun securityLevelFor(spec: KeyGenParameterSpec): Int = when {
    !spec.isStrongBoxBacked -> KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT
    AndroidKeyStoreStandIn.strongBoxAvailable -> KeyProperties.SECURITY_LEVEL_STRONGBOX
    else -> throw StrongBoxUnavailableException("Failed to generate key pair.")
}

private fun requireSpec(params: AlgorithmParameterSpec?): KeyGenParameterSpec =
    params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException(
        "Unsupported params class: ${params?.javaClass?.name}. Supported: ${KeyGenParameterSpec::class.java.name}",
    )

/** EC curve names the device accepts, as the JDK's standard names, with their key sizes. */
private val EC_CURVES = mapOf(
    "p-224" to ("secp224r1" to 224), "secp224r1" to ("secp224r1" to 224),
    "p-256" to ("secp256r1" to 256), "secp256r1" to ("secp256r1" to 256), "prime256v1" to ("secp256r1" to 256),
    "p-384" to ("secp384r1" to 384), "secp384r1" to ("secp384r1" to 384),
    "p-521" to ("secp521r1" to 521), "secp521r1" to ("secp521r1" to 521),
)

/** KeyPairGenerator "EC" / "RSA" of the "AndroidKeyStore" provider. */
internal class StandInKeyPairGeneratorSpi(private val algorithm: String) : KeyPairGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random: SecureRandom? = null

    override fun initialize(keysize: Int, random: SecureRandom?) {
        throw IllegalArgumentException("${KeyGenParameterSpec::class.java.name} required to initialize this KeyPairGenerator")
    }

    override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        val spec = requireSpec(params)
        if (spec.purposes == 0) throw InvalidAlgorithmParameterException("No purposes specified")
        this.spec = spec
        this.random = random
    }

    override fun generateKeyPair(): KeyPair {
        val spec = spec ?: throw IllegalStateException("Not initialized")
        val securityLevel = securityLevelFor(spec)
        val keySize: Int
        val parameters: AlgorithmParameterSpec
        when (algorithm) {
            "EC" -> {
                val named = (spec.algorithmParameterSpec as? ECGenParameterSpec)?.name
                val curve = if (named != null) {
                    EC_CURVES[named.lowercase()] ?: throw InvalidAlgorithmParameterException("Unsupported EC curve name: $named")
                } else {
                    val size = if (spec.keySize == -1) 256 else spec.keySize
                    EC_CURVES["p-$size"] ?: throw InvalidAlgorithmParameterException("Unsupported EC key size: $size")
                }
                if (spec.keySize != -1 && spec.keySize != curve.second) {
                    throw InvalidAlgorithmParameterException("EC key size must match curve size: ${spec.keySize} vs ${curve.second}")
                }
                keySize = curve.second
                parameters = ECGenParameterSpec(curve.first)
            }
            else -> {
                val rsa = spec.algorithmParameterSpec as? RSAKeyGenParameterSpec
                keySize = rsa?.keysize ?: if (spec.keySize == -1) 2048 else spec.keySize
                parameters = rsa ?: RSAKeyGenParameterSpec(keySize, RSAKeyGenParameterSpec.F4)
            }
        }
        val keyPair = Jdk.generateKeyPair(algorithm, parameters, random ?: SecureRandom())
        val traits = KeyTraits.fromSpec(spec, algorithm, keySize, securityLevel)
        val chain = StandInCertificates.chainFor(keyPair, spec, traits)
        AndroidKeyStoreStandIn.put(spec.keystoreAlias, StoredEntry(keyPair.private, chain, traits))
        return keyPair
    }
}

/** KeyGenerator "AES" / "HmacSHA256" of the "AndroidKeyStore" provider. */
internal class StandInKeyGeneratorSpi(private val algorithm: String) : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random: SecureRandom? = null

    override fun engineInit(random: SecureRandom?) {
        throw UnsupportedOperationException("Cannot initialize without a ${KeyGenParameterSpec::class.java.name} parameter")
    }

    override fun engineInit(keysize: Int, random: SecureRandom?) {
        throw UnsupportedOperationException("Cannot initialize without a ${KeyGenParameterSpec::class.java.name} parameter")
    }

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        val spec = requireSpec(params)
        if (spec.purposes == 0) throw InvalidAlgorithmParameterException("No purposes specified")
        val size = keySizeOf(spec)
        if (algorithm == "AES" && size !in setOf(128, 192, 256)) {
            throw InvalidAlgorithmParameterException("Unsupported key size: $size. Supported: 128, 192, 256.")
        }
        if (size <= 0 || size % 8 != 0) throw InvalidAlgorithmParameterException("Key size must be a positive multiple of 8: $size")
        this.spec = spec
        this.random = random
    }

    override fun engineGenerateKey(): SecretKey {
        val spec = spec ?: throw IllegalStateException("Not initialized")
        val securityLevel = securityLevelFor(spec)
        val size = keySizeOf(spec)
        val material = ByteArray(size / 8).also { (random ?: SecureRandom()).nextBytes(it) }
        val key = SecretKeySpec(material, algorithm)
        AndroidKeyStoreStandIn.put(
            spec.keystoreAlias,
            StoredEntry(key, emptyList(), KeyTraits.fromSpec(spec, algorithm, size, securityLevel)),
        )
        return key
    }

    /** The spec's key size, else the device's default: 128 for AES, the digest length for HMAC. */
    private fun keySizeOf(spec: KeyGenParameterSpec): Int = when {
        spec.keySize != -1 -> spec.keySize
        algorithm == "AES" -> 128
        else -> 256
    }
}

/** KeyFactory "EC" / "RSA" of the "AndroidKeyStore" provider: KeyInfo for stored keys; public keys via the JDK. */
internal class StandInKeyFactorySpi(private val algorithm: String) : KeyFactorySpi() {

    override fun <T : KeySpec?> engineGetKeySpec(key: Key?, keySpec: Class<T>?): T {
        if (key == null) throw InvalidKeySpecException("key == null")
        if (keySpec == null) throw InvalidKeySpecException("keySpecClass == null")
        if (KeyInfo::class.java.isAssignableFrom(keySpec)) {
            val traits = AndroidKeyStoreStandIn.entryOf(key)?.traits
                ?: throw InvalidKeySpecException("Unsupported key type: ${key.javaClass.name}; not a key of this keystore")
            return keySpec.cast(traits.toKeyInfo())
        }
        if (key is PublicKey) return Jdk.keyFactory(algorithm).getKeySpec(key, keySpec)
        throw InvalidKeySpecException("Key material export of Android Keystore private keys is not supported")
    }

    override fun engineGeneratePublic(keySpec: KeySpec?): PublicKey = Jdk.keyFactory(algorithm).generatePublic(keySpec)

    override fun engineGeneratePrivate(keySpec: KeySpec?): PrivateKey = throw InvalidKeySpecException(
        "To generate a key pair in Android Keystore, use KeyPairGenerator initialized with ${KeyGenParameterSpec::class.java.name}",
    )

    override fun engineTranslateKey(key: Key?): Key = when {
        key == null -> throw InvalidKeyException("key == null")
        key is PublicKey -> Jdk.keyFactory(algorithm).translateKey(key)
        AndroidKeyStoreStandIn.entryOf(key) != null -> key
        else -> throw InvalidKeyException("To import a key into Android Keystore, use KeyStore.setEntry")
    }
}

/**
 * Implementations outside "AndroidKeyStore": the JDK's own provider first, then the others in
 * priority order, moving on when one fails (e.g. SunEC's EC KeyPairGenerator cannot be built while
 * Conscrypt, which Robolectric installs first, answers AlgorithmParameters "EC").
 */
internal object Jdk {
    fun generateKeyPair(algorithm: String, parameters: AlgorithmParameterSpec, random: SecureRandom): KeyPair =
        pick("KeyPairGenerator", algorithm, if (algorithm == "EC") "SunEC" else "SunRsaSign") {
            KeyPairGenerator.getInstance(algorithm, it).apply { initialize(parameters, random) }.generateKeyPair()
        }

    fun keyFactory(algorithm: String): KeyFactory =
        pick("KeyFactory", algorithm, if (algorithm == "EC") "SunEC" else "SunRsaSign") { KeyFactory.getInstance(algorithm, it) }

    fun <T> pick(type: String, algorithm: String, preferred: String, use: (java.security.Provider) -> T): T {
        val providers = java.security.Security.getProviders("$type.$algorithm").orEmpty()
            .filter { it.name != AndroidKeyStoreStandIn.PROVIDER_NAME }
            .sortedBy { if (it.name == preferred) 0 else 1 }
        var failure: Exception? = null
        for (provider in providers) {
            try {
                return use(provider)
            } catch (e: java.security.GeneralSecurityException) {
                failure = failure ?: e
            } catch (e: RuntimeException) {
                failure = failure ?: e
            }
        }
        throw java.security.ProviderException("No working $type.$algorithm outside AndroidKeyStore", failure)
    }
}
