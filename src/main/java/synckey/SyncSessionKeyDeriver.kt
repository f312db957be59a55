package synckey

import android.util.Log
import app.ui2.LengthPrefixedWriter
import java.io.ByteArrayOutputStream
import java.security.GeneralSecurityException
import java.util.Arrays
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.sync.withLock
import protocol.RepositoryHolder

/**
 * Derives the key that signs one sync-v1 transaction upload (SyncWireProducer).
 *
 * Two HMAC-SHA256 steps over the venue master secret held by [secretResolver]:
 *
 *     venueKey   = HMAC-SHA256(key = venueId (16 bytes), data = masterSecret)
 *     sessionKey = HMAC-SHA256(key = venueKey,
 *                              data = LP("sync-v1") ‖ LP(signedAt millis) ‖ LP(terminal id, lowercase)
 *                                     ‖ LP(venue UUID) ‖ LP(nonce))
 *
 * where LP is a field as [LengthPrefixedWriter] writes it. The first step is the venue key of the
 * HCE exchange (HceSessionManager); the second binds the key to the envelope's signing time,
 * terminal, venue and nonce, so a key is good for one signature only.
 */
class SyncSessionKeyDeriver(private val secretResolver: RepositoryHolder) {

    /**
     * The 32-byte session key, or null when the venue's master secret is not loaded (or is all
     * zero) or HMAC-SHA256 is unavailable. The caller owns the returned array and wipes it.
     */
    suspend fun deriveSessionKey(
        venueIdBytes: ByteArray,
        signedAt: Long,
        terminalIdLower: String,
        venueUuid: String,
        nonce: String,
    ): ByteArray? {
        val repository = secretResolver.repository
        // The repository's mutex guards its cache of secrets; the secret is copied under it.
        val masterSecret = repository.mutex.withLock {
            repository.entriesByKey[repository.toHex(venueIdBytes)]?.secret?.copyOf()
        } ?: return null
        var venueKey = ByteArray(0)
        return try {
            if (masterSecret.all { it == 0.toByte() }) {
                null
            } else {
                venueKey = hmac(venueIdBytes, masterSecret)
                val context = ByteArrayOutputStream()
                LengthPrefixedWriter.write(context, LABEL)
                LengthPrefixedWriter.write(context, signedAt.toString())
                LengthPrefixedWriter.write(context, terminalIdLower)
                LengthPrefixedWriter.write(context, venueUuid)
                LengthPrefixedWriter.write(context, nonce)
                hmac(venueKey, context.toByteArray())
            }
        } catch (e: GeneralSecurityException) {
            Log.w(TAG, "sync-v1 session key derivation failed: ${e.javaClass.simpleName}")
            null
        } finally {
            // Neither the secret copy nor the venue key outlives the derivation.
            Arrays.fill(masterSecret, 0)
            Arrays.fill(venueKey, 0)
        }
    }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(data)
    }

    private companion object {
        const val TAG = "SyncSessionKeyDeriver"
        /** Domain label of the sync-v1 signature, the first field of the derivation context. */
        const val LABEL = "sync-v1"
    }
}
