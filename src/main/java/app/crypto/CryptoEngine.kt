package app.crypto

import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import nfc.session.MacComputation

/**
 * The primitives of the wristband wallet MAC: random KSNs, and the per-KSN session key and MAC of
 * a wallet payload.
 *
 * The construction follows the app's other key derivations (HceSessionManager, the sync-v1 key),
 * all HMAC-SHA256:
 *
 *     sessionKey = HMAC-SHA256(key = IPEK, data = KSN)
 *     mac        = first 8 bytes of HMAC-SHA256(key = sessionKey, data = payload)
 *
 * so every KSN gives its own key, and the 8-byte MAC fits pages 21–22 of the card.
 */
class CryptoEngine(private val random: SecureRandom = SecureRandom()) {

    /** [size] fresh random bytes; by default a KSN (10 bytes). */
    fun randomBytes(size: Int = KSN_SIZE): ByteArray = ByteArray(size).also { random.nextBytes(it) }

    /** The session key of [ksn] under [ipek] and the MAC of [payload] under it. */
    fun derive(ipek: ByteArray, ksn: ByteArray, payload: ByteArray): MacComputation {
        val sessionKey = hmac(ipek, ksn)
        val mac = hmac(sessionKey, payload).copyOf(MAC_SIZE)
        return MacComputation(mac = mac, sessionKey = sessionKey)
    }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(data)
    }

    companion object {
        /** Length of a key serial number as stored on the card (pages 23–25). */
        const val KSN_SIZE = 10
        /** Length of the wallet MAC as stored on the card (pages 21–22). */
        const val MAC_SIZE = 8
    }
}
