package protocol

/**
 * A decoded wallet response (see TransactionResponseDecoder): the fields the wallet signed, plus
 * the nonce it echoed and its HMAC-SHA256 signature. walletId and deviceTxId are hex strings.
 */
data class TransactionResult(
    val status: String,
    val walletId: String,
    val balanceBefore: Long,
    val balanceAfter: Long,
    val tokenBalanceBefore: Long,
    val tokenBalanceAfter: Long,
    val deviceTxId: String,
    val timestamp: Long,
    val nonce: ByteArray,
    val signature: ByteArray,
) {
    // Byte arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionResult) return false
        return status == other.status &&
            walletId == other.walletId &&
            balanceBefore == other.balanceBefore &&
            balanceAfter == other.balanceAfter &&
            tokenBalanceBefore == other.tokenBalanceBefore &&
            tokenBalanceAfter == other.tokenBalanceAfter &&
            deviceTxId == other.deviceTxId &&
            timestamp == other.timestamp &&
            nonce.contentEquals(other.nonce) &&
            signature.contentEquals(other.signature)
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + walletId.hashCode()
        result = 31 * result + balanceBefore.hashCode()
        result = 31 * result + balanceAfter.hashCode()
        result = 31 * result + tokenBalanceBefore.hashCode()
        result = 31 * result + tokenBalanceAfter.hashCode()
        result = 31 * result + deviceTxId.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + nonce.contentHashCode()
        result = 31 * result + signature.contentHashCode()
        return result
    }
}
