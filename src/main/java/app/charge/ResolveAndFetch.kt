/*
 * Lowers a cart item's quantity by one and removes the item once the count would reach zero or
 * less; an unknown request id changes nothing.
 */
package app.charge

import app.charge.ChargeViewModel.Companion.findCartItem

internal suspend fun ChargeViewModel.resolveAndFetch(requestId: String) {
    val cartItem = findCartItem(requestId) ?: return
    val nextCount = cartItem.quantity - 1
    if (nextCount <= 0) {
        cartRepository.removeItem(requestId, cartItem.variant)
    } else {
        cartRepository.updateItemQuantity(requestId, cartItem.variant, nextCount)
    }
}
