package app.charge

internal suspend fun ChargeViewModel.resolveAndFetch(requestId: String) {
    val cartItem = findCartItem(requestId) ?: return
    // Quantity 3 becomes 2; at 1 or less, the other branch runs instead of storing zero or a
    // negative count.
    val nextCount = cartItem.quantity - 1
    if (nextCount <= 0) {
        catalogSource.dao.selectSubcategory(requestId, cartItem.variantCode)
    } else {
        cartSource.updateItemQuantity(requestId, cartItem.variantCode, nextCount)
    }
}
