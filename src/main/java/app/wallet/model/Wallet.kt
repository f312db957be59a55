package app.wallet.model

/**
 * Wallet — a wallet with its tokens, card holder and crypto snapshot.
 */
data class Wallet(
    val uid: String,
    val tokens: List<TokenBalance>,
    val cardHolder: CardHolder?,
    val cryptoSnapshot: WalletCryptoSnapshot?
)
