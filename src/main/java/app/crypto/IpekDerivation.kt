package app.crypto

import app.secret.MasterSecretRepo
import app.wristband.WristbandIpekProvider
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Derives the wristband IPEK (initial key of the wallet MACs) of the current venue from its master
 * secret ([masterSecretRepo]): the venue key first, then the IPEK from it.
 */
class IpekDerivation(val masterSecretRepo: MasterSecretRepo) : WristbandIpekProvider {

    companion object {
        /** Domain label the IPEK is derived under, so it differs from every other venue-key use. */
        val KEY_CONSTANT: ByteArray = "wristband-ipek".toByteArray(Charsets.UTF_8)

        /** Length of the IPEK. */
        const val IPEK_SIZE = 16

        /**
         * The venue key: HMAC-SHA256(key = venueId, data = masterSecret), the same first step as
         * the HCE and sync-v1 session keys. Throws GeneralSecurityException when HMAC-SHA256 is
         * unavailable.
         */
        fun deriveKey(venueId: ByteArray, masterSecret: ByteArray): ByteArray = hmac(venueId, masterSecret)

        /** The IPEK: the first 16 bytes of HMAC-SHA256(key = derivedKey, data = constant). */
        fun deriveIpek(derivedKey: ByteArray, constant: ByteArray): ByteArray =
            hmac(derivedKey, constant).copyOf(IPEK_SIZE)

        private fun hmac(key: ByteArray, data: ByteArray): ByteArray {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            return mac.doFinal(data)
        }
    }
}
