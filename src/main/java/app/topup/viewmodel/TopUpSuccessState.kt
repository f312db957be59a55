/*
 * Payment state after a successful top-up, holding the card's wallet, the amount added and the
 * token id.
 */
package app.topup.viewmodel

import app.ui2.PaymentState2
import app.wallet.model.Wallet

/**
 * Top-up successful.
 */
data class TopUpSuccessState(
    val wallet: Wallet,
    val addedAmount: Int,
    val tokenId: Int
) : PaymentState2() {

    override fun toString(): String = "Success(wallet=$wallet, addedAmount=$addedAmount, tokenId=$tokenId)"
}
