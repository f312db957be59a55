package nfc.wallet

data class WalletCryptoSnapshot(
    val ipek: ByteArray,
    val ksn: ByteArray,
    val sessionKey: ByteArray,
    val mac: ByteArray
) {
    /**
     * Hashes array contents, not references, combining the four arrays in this order with factor
     * 31.
     */
    override fun hashCode(): Int {
        var result = ipek.contentHashCode()
        result = 31 * result + ksn.contentHashCode()
        result = 31 * result + sessionKey.contentHashCode()
        result = 31 * result + mac.contentHashCode()
        return result
    }

    /** The key material and the MAC stay out of logs and crash reports. */
    override fun toString(): String =
        "WalletCryptoSnapshot(ipek=[REDACTED], ksn=" + ksn.contentToString() +
            ", sessionKey=[REDACTED], mac=[REDACTED])"
}
