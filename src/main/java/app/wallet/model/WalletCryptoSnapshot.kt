/*
 * Holds key material as byte arrays, and toString prints only the ksn contents while masking the
 * other three fields.
 */
package app.wallet.model

data class WalletCryptoSnapshot(
    val ipek: ByteArray,
    val ksn: ByteArray,
    val derivedKey: ByteArray,
    val mac: ByteArray
) {
    override fun toString(): String =
        "WalletCryptoSnapshot(ipek=[REDACTED], ksn=" + ksn.contentToString() +
            ", derivedKey=[REDACTED], mac=[REDACTED])"
}
