package app.charge

import androidx.lifecycle.viewModelScope
import app.cart2.Product
import kotlinx.coroutines.launch

/**
 * Job: if [product] in [variant] is already in the cart, sets its quantity to
 * [quantity]; otherwise, for a positive [quantity] and any product but
 * "free-charge", launches [submitVariant]. Then closes the sheet.
 */
class StartPendingPurchaseJob(
    private val manager: ChargeViewModel,
    private val product: Product,
    private val variant: String,
    private val quantity: Int,
) {
    suspend fun run() {
        val exists = manager.uiState.value.cartItems.any { it.productId == product.id && it.variant == variant }
        // An existing item's quantity is set, not added to; the positive check applies only to new
        // items.
        if (exists) manager.cartRepository.updateItemQuantity(product.id, variant, quantity)
        else if (quantity > 0 && product.id != "free-charge") {
            // Loading runs in its own coroutine, so ChargeCompleted is set before it finishes.
            manager.viewModelScope.launch {
                manager.submitVariant(product, variant, quantity)
            }
        }
        manager._selection.value = DefaultSelection
    }
}
