package app.crypto

import protocol.RepositoryHolder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Gives the HCE exchange access to the venue master secrets ([secretResolver]) and derives
 * session keys from them.
 */
class SessionKeyProvider(val secretResolver: RepositoryHolder) {

    companion object {
        /**
         * HMAC-SHA256 of [data] under [key]; the result is 32 bytes. A new Mac is created per call.
         * Throws GeneralSecurityException if the provider cannot run HMAC-SHA256.
         */
        fun computeHmac(key: ByteArray, data: ByteArray): ByteArray {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            return mac.doFinal(data)
        }
    }
}
