/*
 * Builds a WalletCardSession for a wristband. On the first call it seeds the shared KsnManager
 * from the KSN saved in preferences, or from 10 fresh random bytes that it then saves. Each call
 * then derives the IPEK from the current venue master secret and hands it to the new session. The
 * working copies of the secret and of the intermediate key are zeroed once derivation ends,
 * whether it succeeds or fails.
 */
package nfc.wallet

import android.util.Base64
import app.crypto.CryptoEngine
import app.crypto.IpekDerivation
import app.crypto.KsnManager
import app.nfc.pending.PendingNfcOpDao
import app.nfc2.HceTransportException
import app.nfc2.WristbandDevice
import app.security.NfcSecurityService
import app.wristband.WristbandIpekProvider
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Arrays
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

// Creates wallet sessions; seeds the KSN manager from the persisted KSN on first use.
class WalletCardSessionFactory(
    private val nfcSecurityService: NfcSecurityService,
    private val wristbandIpekProvider: WristbandIpekProvider,
    private val ksnManager: KsnManager,
    private val cardCryptoEngine: CryptoEngine,
    private val pendingNfcOpDao: PendingNfcOpDao
) {
    /**
     * Volatile together with the double-checked lock means that initialization runs once per
     * factory, even when several threads create sessions at once.
     */
    @Volatile
    private var ksnInitialized = false

    fun createSession(device: WristbandDevice): WalletCardSession {
        if (!ksnInitialized) {
            synchronized(this) {
                if (!ksnInitialized) {
                    val prefs = nfcSecurityService.prefs
                    val persisted = prefs.getString(KEY_KSN, null)
                    val initial = if (persisted != null) {
                        Base64.decode(persisted, Base64.NO_WRAP)
                    } else {
                        // A missing KSN is replaced by 10 random bytes, stored as Base64 without
                        // line breaks; apply() writes in the background.
                        ByteArray(10).also {
                            SecureRandom().nextBytes(it)
                            prefs.edit().putString(KEY_KSN, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
                        }
                    }
                    ksnManager.initialize(initial)
                    ksnInitialized = true
                }
            }
        }
        val masterSecretRepo = (wristbandIpekProvider as IpekDerivation).masterSecretRepo
        val venueId = masterSecretRepo.getCurrentKey()
            ?: throw HceTransportException("Active venue master-secret missing")
        // Looks up the secret under the repository mutex by the hex form of the current key; a
        // missing entry throws.
        val secretEntry = masterSecretRepo.run { runBlocking { mutex.withLock { entriesByKey[toHex(venueId)] } } }
            ?: throw HceTransportException("Active venue master-secret missing")
        val masterSecret = secretEntry.secret.copyOf()
        var derivedKey = ByteArray(0)
        val ipekBytes = try {
            if (masterSecret.all { it == 0.toByte() }) {
                throw HceTransportException("Active venue master-secret missing")
            } else {
                derivedKey = IpekDerivation.deriveKey(venueId, masterSecret)
                IpekDerivation.deriveIpek(derivedKey, IpekDerivation.KEY_CONSTANT)
            }
        } catch (e: GeneralSecurityException) {
            throw HceTransportException("Wristband IPEK derivation failed", e)
        } finally {
            Arrays.fill(masterSecret, 0)
            Arrays.fill(derivedKey, 0)
        }
        val tag = device.nfcA
        return WalletCardSession(tag, ipekBytes, ksnManager, cardCryptoEngine, pendingNfcOpDao)
    }

    private companion object {
        private const val KEY_KSN = "key_ksn"
    }
}
