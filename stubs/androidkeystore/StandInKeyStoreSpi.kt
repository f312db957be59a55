// Stand-in for the Android Keystore's KeyStore "AndroidKeyStore" (platform AndroidKeyStoreSpi): the in-memory store of AndroidKeyStoreStandIn.
package androidkeystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.SecretKey

/**
 * KeyStore "AndroidKeyStore". Every instance sees the same keys. As on the device, load takes no
 * stream (load(null)), keys need no password, getEntry takes a null protection parameter, store
 * is unsupported and deleting a missing alias does nothing.
 */
internal class StandInKeyStoreSpi : KeyStoreSpi() {

    override fun engineLoad(stream: InputStream?, password: CharArray?) {
        require(stream == null) { "InputStream not supported" }
        require(password == null) { "password not supported" }
    }

    override fun engineLoad(param: KeyStore.LoadStoreParameter?) {
        // The device takes null (or its own namespace parameter); there is nothing to read.
    }

    override fun engineStore(stream: OutputStream?, password: CharArray?) {
        throw UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream")
    }

    override fun engineGetKey(alias: String, password: CharArray?): Key? = AndroidKeyStoreStandIn.get(alias)?.key

    override fun engineGetCertificateChain(alias: String): Array<Certificate>? {
        val entry = AndroidKeyStoreStandIn.get(alias) ?: return null
        if (entry.key !is PrivateKey) return null
        return entry.chain.toTypedArray<Certificate>()
    }

    override fun engineGetCertificate(alias: String): Certificate? = AndroidKeyStoreStandIn.get(alias)?.chain?.firstOrNull()

    override fun engineGetCreationDate(alias: String): Date? = AndroidKeyStoreStandIn.get(alias)?.created?.let { Date(it.time) }

    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? {
        val entry = AndroidKeyStoreStandIn.get(alias) ?: return null
        return when (val key = entry.key) {
            is PrivateKey -> KeyStore.PrivateKeyEntry(key, entry.chain.toTypedArray<Certificate>())
            is SecretKey -> KeyStore.SecretKeyEntry(key)
            else -> KeyStore.TrustedCertificateEntry(entry.chain.first())
        }
    }

    override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
        // Import (the device takes a KeyProtection here; its restrictions are not kept).
        when (entry) {
            is KeyStore.PrivateKeyEntry -> engineSetKeyEntry(alias, entry.privateKey, null, entry.certificateChain)
            is KeyStore.SecretKeyEntry -> engineSetKeyEntry(alias, entry.secretKey, null, null)
            is KeyStore.TrustedCertificateEntry -> engineSetCertificateEntry(alias, entry.trustedCertificate)
            else -> throw KeyStoreException("Entry must be a PrivateKeyEntry, SecretKeyEntry or TrustedCertificateEntry; was $entry")
        }
    }

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        val certificates = chain?.map { it as? X509Certificate ?: throw KeyStoreException("Certificates must be X.509") }.orEmpty()
        when (key) {
            is PrivateKey -> if (certificates.isEmpty()) throw KeyStoreException("Must supply at least one Certificate with PrivateKey")
            is SecretKey -> {}
            else -> throw KeyStoreException("Only PrivateKey and SecretKey are supported")
        }
        AndroidKeyStoreStandIn.put(alias, StoredEntry(key, if (key is PrivateKey) certificates else emptyList(), KeyTraits.imported(alias, key)))
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) {
        throw KeyStoreException("Operation not supported because key encoding is unknown")
    }

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
        val existing = AndroidKeyStoreStandIn.get(alias)
        if (existing?.key != null) throw KeyStoreException("Entry exists and is not a trusted certificate")
        val x509 = cert as? X509Certificate ?: throw KeyStoreException("Certificate must be X.509")
        AndroidKeyStoreStandIn.put(alias, StoredEntry(null, listOf(x509), null))
    }

    override fun engineDeleteEntry(alias: String) {
        synchronized(AndroidKeyStoreStandIn.entries) { AndroidKeyStoreStandIn.entries.remove(alias) }
    }

    override fun engineAliases(): Enumeration<String> =
        Collections.enumeration(synchronized(AndroidKeyStoreStandIn.entries) { AndroidKeyStoreStandIn.entries.keys.toList() })

    override fun engineContainsAlias(alias: String): Boolean = AndroidKeyStoreStandIn.get(alias) != null

    override fun engineSize(): Int = synchronized(AndroidKeyStoreStandIn.entries) { AndroidKeyStoreStandIn.entries.size }

    override fun engineIsKeyEntry(alias: String): Boolean = AndroidKeyStoreStandIn.get(alias)?.key != null

    override fun engineIsCertificateEntry(alias: String): Boolean {
        val entry = AndroidKeyStoreStandIn.get(alias) ?: return false
        return entry.key == null
    }

    override fun engineGetCertificateAlias(cert: Certificate): String? = synchronized(AndroidKeyStoreStandIn.entries) {
        AndroidKeyStoreStandIn.entries.entries.firstOrNull { it.value.chain.firstOrNull() == cert }?.key
    }
}
