package app.crypto

/**
 * The terminal's key serial number (KSN, 10 bytes): seeded once per process from the value the
 * terminal persisted (WalletCardSessionFactory), then advanced for every wallet write, so no two
 * writes of this terminal share a KSN and thus a MAC key.
 */
class KsnManager {

    private var current: ByteArray? = null

    /** Seeds the KSN with [initial] (10 bytes). Later calls replace the value. */
    @Synchronized
    fun initialize(initial: ByteArray) {
        require(initial.size == CryptoEngine.KSN_SIZE) { "KSN must be ${CryptoEngine.KSN_SIZE} bytes, was ${initial.size}" }
        current = initial.copyOf()
    }

    /**
     * Advances the KSN by one, as a 10-byte big-endian counter (wrapping past all ones), and
     * returns a copy of the new value. Throws IllegalStateException before [initialize].
     */
    @Synchronized
    fun next(): ByteArray {
        val ksn = current ?: throw IllegalStateException("KSN manager is not initialized")
        var i = ksn.size - 1
        while (i >= 0) {
            val v = (ksn[i].toInt() and 0xFF) + 1
            ksn[i] = v.toByte()
            if (v <= 0xFF) break
            i--
        }
        return ksn.copyOf()
    }
}
