package app.cart

// ================================================================
// Supporting types
// ================================================================

/**
 * Display model for a single transaction line item shown in the detail screen.
 */
public data class CartItemDisplay(
    val productName: String,
    val quantity: Int,
    val unitPriceInTokens: Int,
    val totalPriceInTokens: Int,
    val discountPercentage: Int?,
    val variantAttributes: String?,
)
