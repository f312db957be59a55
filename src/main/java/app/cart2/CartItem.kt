/*
 * Prices a cart line in a chosen token; a token with no matching PriceOption counts as 0, so that
 * line's subtotal is 0.
 */
package app.cart2

/**
 * An item in the cart.
 */
data class CartItem(
    val product: Product,
    val quantity: Int,
    val selectedVariant: String,
    val availablePrices: List<PriceOption>
) {
    fun getPrice(tokenSymbol: String): Int? =
        availablePrices.find { it.tokenSymbol == tokenSymbol }?.amount

    fun getSubtotal(tokenSymbol: String): Int =
        (getPrice(tokenSymbol) ?: 0) * quantity
}
