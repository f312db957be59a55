/*
 * Holds cart lines as an immutable value, so every change returns a new Cart from copy and leaves
 * the receiver untouched. A line is identified by product id plus selected variant. addItem merges
 * a repeat of such a line, removeItem filters it out, and updateQuantity drops it when the
 * quantity is zero or below.
 */
package app.cart2

data class Cart(
    val items: List<CartItem> = emptyList(),
    val selectedTokenSymbol: String? = null
) {
    fun getTotalAmount(): Int {
        // With no token chosen the total is 0; otherwise each line adds its subtotal in that
        // token, so lines of 3×10 and 1×5 give 35.
        return if (selectedTokenSymbol != null) {
            items.sumOf { it.getSubtotal(selectedTokenSymbol) }
        } else 0
    }

    fun addItem(item: CartItem): Cart {
        val existing = items.find {
            it.product.id == item.product.id && it.selectedVariant == item.selectedVariant
        }
        return if (existing != null) {
            // Adds the incoming quantity onto the matching line rather than appending a duplicate,
            // keeping the line's position.
            copy(items = items.map {
                if (it.product.id == item.product.id && it.selectedVariant == item.selectedVariant) {
                    it.copy(quantity = it.quantity + item.quantity)
                } else it
            })
        } else {
            copy(items = items + item)
        }
    }

    fun removeItem(productId: String, variant: String): Cart {
        return copy(items = items.filter {
            !(it.product.id == productId && it.selectedVariant == variant)
        })
    }

    fun updateQuantity(productId: String, quantity: Int, variant: String): Cart {
        if (quantity <= 0) return removeItem(productId, variant)
        return copy(items = items.map {
            if (it.product.id == productId && it.selectedVariant == variant) {
                it.copy(quantity = quantity)
            } else it
        })
    }
}
