package nfc.wallet

import java.util.UUID

/**
 * Wallet data read from a card
 */
data class Wallet(
    val uid: String,
    val tokens: List<CardToken>,
    val userId: UUID?,
    val email: String? = null,
    val name: String?,
    val cryptoSnapshot: WalletCryptoSnapshot?
)
