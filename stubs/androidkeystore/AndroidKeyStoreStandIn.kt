// Stand-in for the device's Android Keystore (the platform's JCA provider "AndroidKeyStore" over TEE/StrongBox hardware), which Robolectric lacks: an in-memory keystore over JDK crypto.
package androidkeystore

import java.security.Key
import java.security.Provider
import java.security.Security
import java.security.cert.X509Certificate
import java.util.Date

/**
 * Installs and holds the stand-in "AndroidKeyStore" provider. Call [install] where the device
 * would have the provider (test or start harness), before the app touches the keystore.
 *
 * What the provider offers, as the platform's does for the calls the app and its libraries make:
 * - KeyStore "AndroidKeyStore": load(null), aliases, containsAlias, deleteEntry, getKey,
 *   getEntry, getCertificate, getCertificateChain, size (and setEntry / setKeyEntry for imports).
 * - KeyPairGenerator "EC", "RSA" and KeyGenerator "AES", "HmacSHA256", each initialised with an
 *   android.security.keystore.KeyGenParameterSpec; the key lands in the keystore under the spec's
 *   alias. A key pair gets a self-signed certificate, or, when the spec carries an attestation
 *   challenge, a chain [leaf, stand-in attestation root] whose leaf has the Android key
 *   attestation extension (1.3.6.1.4.1.11129.2.1.17).
 * - KeyFactory "EC", "RSA": getKeySpec(key, KeyInfo::class.java).
 *
 * Keys are held in secure hardware as far as the app can tell: KeyInfo and the attestation say
 * TEE, or StrongBox when [strongBoxAvailable] is set; otherwise a spec asking for StrongBox gets
 * StrongBoxUnavailableException, as on a device without one. The keys themselves are plain JDK
 * keys, so Signature / Cipher / Mac from any provider (SunEC, SunJCE, BouncyCastle, Conscrypt)
 * work with them.
 */
object AndroidKeyStoreStandIn {
    const val PROVIDER_NAME = "AndroidKeyStore"

    /** Whether the emulated device has StrongBox; false = a TEE-only device (the common case). */
    @Volatile
    @JvmStatic
    var strongBoxAvailable: Boolean = false

    /** Registers the provider (Security.addProvider) once; later calls do nothing. */
    @JvmStatic
    fun install() {
        synchronized(this) {
            val current = Security.getProvider(PROVIDER_NAME)
            if (current is AndroidKeyStoreProvider) return
            if (current != null) {
                // A copy of this stand-in loaded by another class loader (e.g. an earlier
                // Robolectric sandbox) would not recognise this loader's KeyGenParameterSpec: replace
                // it. Any other provider of that name is left alone.
                if (current.javaClass.name != AndroidKeyStoreProvider::class.java.name) return
                Security.removeProvider(PROVIDER_NAME)
            }
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }

    /** Forgets every stored key (a wiped device); for tests. */
    @JvmStatic
    fun clear() {
        synchronized(entries) { entries.clear() }
    }

    /** The keystore's contents, by alias, in insertion order; guarded by itself. */
    internal val entries = LinkedHashMap<String, StoredEntry>()

    internal fun put(alias: String, entry: StoredEntry) {
        synchronized(entries) { entries[alias] = entry }
    }

    internal fun get(alias: String): StoredEntry? = synchronized(entries) { entries[alias] }

    /** The entry whose key is [key] (the object getKey handed out, or an equal one). */
    internal fun entryOf(key: Key): StoredEntry? = synchronized(entries) {
        entries.values.firstOrNull { it.key === key } ?: entries.values.firstOrNull { it.key == key }
    }
}

/**
 * One keystore entry: a private key with its certificate chain (leaf first), a secret key (empty
 * chain), or a trusted certificate ([key] null, chain of one). [traits] answer KeyInfo.
 */
internal class StoredEntry(
    val key: Key?,
    val chain: List<X509Certificate>,
    val traits: KeyTraits?,
    val created: Date = Date(),
)

/** The JCA provider named "AndroidKeyStore". Services are created directly, not by class name. */
class AndroidKeyStoreProvider : Provider(
    AndroidKeyStoreStandIn.PROVIDER_NAME,
    "1.0",
    "Stand-in for the Android Keystore (in-memory, JDK crypto)",
) {
    init {
        add("KeyStore", "AndroidKeyStore") { StandInKeyStoreSpi() }
        add("KeyPairGenerator", "EC") { StandInKeyPairGeneratorSpi("EC") }
        add("KeyPairGenerator", "RSA") { StandInKeyPairGeneratorSpi("RSA") }
        add("KeyGenerator", "AES") { StandInKeyGeneratorSpi("AES") }
        add("KeyGenerator", "HmacSHA256") { StandInKeyGeneratorSpi("HmacSHA256") }
        add("KeyFactory", "EC") { StandInKeyFactorySpi("EC") }
        add("KeyFactory", "RSA") { StandInKeyFactorySpi("RSA") }
    }

    private fun add(type: String, algorithm: String, create: () -> Any) {
        putService(StandInService(this, type, algorithm, create))
    }

    private class StandInService(
        provider: Provider,
        type: String,
        algorithm: String,
        private val create: () -> Any,
    ) : Service(provider, type, algorithm, "androidkeystore.$type.$algorithm", null, null) {
        override fun newInstance(constructorParameter: Any?): Any = create()
    }
}
