package security

import java.security.SecureRandom

/**
 * Makes the per-signature nonces of synced transactions: fresh random bytes from [random], written
 * as lowercase hex. The server refuses a nonce a terminal has already used, so every signature
 * gets a new one.
 */
class NonceGenerator(private val random: SecureRandom) {

    /** A new nonce of [NONCE_BYTES] random bytes as lowercase hex (32 characters). */
    fun generateHex(): String {
        val bytes = ByteArray(NONCE_BYTES)
        random.nextBytes(bytes)
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xFF
            out.append(HEX_DIGITS[v ushr 4])
            out.append(HEX_DIGITS[v and 0x0F])
        }
        return out.toString()
    }

    private companion object {
        /** 128 bits, so two signatures never share a nonce in practice. */
        const val NONCE_BYTES = 16
        const val HEX_DIGITS = "0123456789abcdef"
    }
}
