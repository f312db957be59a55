/*
 * Holds the cart, token, token id and amount for a payment in progress.
 */
package app.payment2

import app.cart2.Cart
import app.wallet.model.Token

internal data class PaymentContext(
    val cart: Cart,
    val token: Token,
    val tokenId: Int,
    val amount: Int,
)
