package app.analytics

/** Why adding a catalog product to the cart was rejected, logged as `name.lowercase()`. */
enum class AddToCartErrorKind {
    PRODUCT_NOT_FOUND,
    INVALID_QUANTITY,
    UNKNOWN,
}
