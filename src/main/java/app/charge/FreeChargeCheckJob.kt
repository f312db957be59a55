package app.charge

import kotlinx.coroutines.flow.first

/**
 * Job: if the pending count is zero and the cart holds the "free-charge" item,
 * switches that item to the "default" option.
 */
class FreeChargeCheckJob(
    private val manager: ChargeViewModel,
) {
    suspend fun run() {
        // Any nonzero pending count, even a negative one, skips the switch.
        if (manager.pendingChargeHolder.amount.value != 0) return
        // Reads only the first emitted cart snapshot.
        val items = manager.cartRepository.cartDataSource.cart.first().items
        if (items.any { it.product.id == "free-charge" }) {
            manager.cartRepository.updateItemOption("free-charge", "default")
        }
    }
}
