package protocol

import app.nfc2.HceTransportException
import java.security.GeneralSecurityException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacSigner {

    /**
     * Computes `HMAC-SHA256(sessionKey, data)` and returns the 32-byte digest.
     *
     * @param sessionKey The 32-byte session key.
     * @param data The byte string to authenticate.
     * @return HMAC-SHA256 digest (32 bytes).
     * @throws IllegalArgumentException if [sessionKey] is not 32 bytes.
     * @throws HceTransportException surfaced from
     *   [GeneralSecurityException] if the JCA provider cannot initialize the
     *   HMAC primitive.
     */
    fun computeHmac(sessionKey: ByteArray, data: ByteArray): ByteArray {
        // Checked outside the try so a bad key length stays an IllegalArgumentException.
        require(sessionKey.size == 32) {
            "sessionKey must be 32 bytes, was ${sessionKey.size}"
        }
        return try {
            // A new Mac is created per call, so no Mac state is shared between calls or threads.
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(sessionKey, "HmacSHA256"))
            mac.doFinal(data)
        } catch (e: GeneralSecurityException) {
            // Only the provider's message is carried over; the original exception is not attached
            // as a cause.
            throw HceTransportException("HMAC computation failed: ${e.message}")
        }
    }
}
