/*
 * Handles a retry for a device address used as the product ID: an existing cart item has its
 * quantity raised by one. Otherwise, a product that has a label is selected, unless the cart
 * already holds that product.
 */
package app.charge

import app.charge.ChargeViewModel.Companion.findCartItem

class RetryAttemptJob(
    private val manager: ChargeViewModel,
    private val deviceAddress: String,
) {
    suspend fun run() {
        val existingItem = manager.findCartItem(deviceAddress)
        if (existingItem != null) {
            // Quantity is capped at 99. An item at 98 becomes 99, and one at 99 stays unchanged
            // without any error.
            if (existingItem.quantity < 99) {
                manager.cartRepository.updateItemQuantity(deviceAddress, existingItem.variant, existingItem.quantity + 1)
            }
        } else {
            val product = manager.findProduct(deviceAddress)
            if (product != null) {
                val label = manager.getProductLabel(product)
                if (label != null) {
                    val cartItems = manager.uiState.value.cartItems
                    // This checks every variant by productId, so any variant already in the cart
                    // blocks selection.
                    val alreadyInCart = cartItems.any { it.productId == deviceAddress }
                    if (!alreadyInCart) {
                        manager.selectProduct(product)
                    }
                }
            }
        }
    }
}
