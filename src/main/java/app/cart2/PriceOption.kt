package app.cart2

/**
 * A price option for a token payment.
 */
data class PriceOption(
    val tokenSymbol: String,
    val amount: Int,
    val iconUrl: String?
)
