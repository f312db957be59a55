package app.wallet.model

data class WalletCryptoSnapshot(
    val ipek: ByteArray,
    val ksn: ByteArray,
    val derivedKey: ByteArray,
    val mac: ByteArray
) {
    override fun toString(): String =
        "WalletCryptoSnapshot(ipek=" + ipek.contentToString() + "" + ksn.contentToString() +
            ", derivedKey=" + derivedKey.contentToString() + ", mac=" + mac.contentToString() + ")"
}
