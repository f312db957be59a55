/*
 * Resets the free-charge option, re-adds the pending item only when the item and its variant code
 * are both present, then clears the pending charge.
 */
package app.charge

import app.cart2.CartItem

internal suspend fun ChargeViewModel.clearFreeCharge(
    pendingCartItem: CartItem?,
    pendingVariantCode: String?
) {
    cartRepository.updateItemOption("free-charge", "default")
    if (pendingCartItem != null && pendingVariantCode != null) {
        cartRepository.addItem(pendingCartItem, pendingVariantCode)
    }
    pendingChargeHolder.clear()
}
