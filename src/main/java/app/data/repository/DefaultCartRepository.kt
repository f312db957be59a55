package app.data.repository

import app.catalog.local.CartDataSource
import app.cart2.Cart
import app.cart2.CartItem
import app.cart2.PriceOption
import app.cart2.Product
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cart repository backed by [CartDataSource].
 * A mutex serializes the read-modify-write updates of the cart.
 */
class DefaultCartRepository(
    internal val cartDataSource: CartDataSource
) {
    /**
     * Every public method does its read-modify-write under this lock, so two concurrent updates
     * cannot both start from the same snapshot and lose one change.
     */
    private val mutex = Mutex()

    /**
     * A StateFlow always holds a value, so first() returns the current cart at once without
     * suspending.
     */
    private suspend fun getCurrentCartSnapshot(): Cart = cartDataSource.cart.asStateFlow().first()

    suspend fun addItem(item: CartItem, tokenSymbol: String) {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            // If cart token is null, set it to the given token
            val updatedCart = currentCart.addItem(item)
            // Tests the cart as it was before the add, so a token that is already selected is kept
            // even when it differs from tokenSymbol.
            val finalCart = if (currentCart.selectedTokenSymbol == null) {
                updatedCart.copy(selectedTokenSymbol = tokenSymbol)
            } else {
                updatedCart
            }
            cartDataSource.cart.value = finalCart
        }
    }

    suspend fun updateItemQuantity(itemId: String, tokenSymbol: String, quantity: Int) {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            val updatedCart = currentCart.updateQuantity(
                productId = itemId,
                quantity = quantity,
                variant = tokenSymbol
            )
            cartDataSource.cart.value = updatedCart
        }
    }

    /** Switches the lines of [itemId] to the option (variant) [option]. */
    suspend fun updateItemOption(itemId: String, option: String) {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            cartDataSource.cart.value = currentCart.copy(
                items = currentCart.items.map { if (it.product.id == itemId) it.copy(selectedVariant = option) else it },
            )
        }
    }

    suspend fun removeItem(itemId: String, tokenSymbol: String) {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            val updatedCart = currentCart.removeItem(itemId, tokenSymbol)
            cartDataSource.cart.value = updatedCart
        }
    }

    suspend fun selectToken(tokenSymbol: String) {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()

            // Validate that all cart items accept this token
            val incompatibleItems = currentCart.items.filter { item ->
                !item.availablePrices.any { it.tokenSymbol == tokenSymbol }
            }

            // check throws IllegalStateException and leaves the cart unchanged; an empty cart
            // accepts any token.
            check(incompatibleItems.isEmpty()) {
                "Cannot select token $tokenSymbol: ${incompatibleItems.size} items don't accept it"
            }

            val updatedCart = currentCart.copy(
                selectedTokenSymbol = tokenSymbol
            )
            cartDataSource.cart.value = updatedCart
        }
    }

    suspend fun clearCart() {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            // Only the items are cleared; the selected token stays.
            cartDataSource.cart.value = currentCart.copy(
                items = emptyList<CartItem>()
            )
        }
    }

    /**
     * Puts back the cart the operator was building before a charge was handed to payment: the
     * one-line "free-charge" charge is dropped, the product lines and the token stay.
     */
    suspend fun restore() {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            cartDataSource.cart.value = currentCart.copy(
                items = currentCart.items.filter { it.product.id != "free-charge" }
            )
        }
    }

    /**
     * Adds one unit of [product] in the variant that has [sku] and is priced in the cart's token
     * (the first such variant when the cart has no token, which then takes the variant's first price
     * token). The line carries the prices of that variant in every token it is sold in. A cart
     * whose token no such variant is priced in is left unchanged.
     */
    suspend fun add(product: Product, sku: String?) {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            val token = currentCart.selectedTokenSymbol
            val matching = product.variants.filter { it.sku == sku }
            val variantType = matching.firstOrNull { token == null || it.tokenId == token }?.variant ?: return
            val prices = matching.filter { it.variant == variantType }
                .map { PriceOption(it.tokenId, it.amount, null) }
            val tokenSymbol = token ?: prices.first().tokenSymbol
            val item = CartItem(product, 1, variantType, prices)
            cartDataSource.cart.value = currentCart.addItem(item).copy(selectedTokenSymbol = tokenSymbol)
        }
    }

    /**
     * Selects the only token that every line of a cart without a token is priced in. Nothing
     * changes when the cart has a token, has no lines, or its lines share no token or several.
     */
    suspend fun selectSharedToken() {
        mutex.withLock {
            val currentCart = getCurrentCartSnapshot()
            if (currentCart.selectedTokenSymbol != null || currentCart.items.isEmpty()) return
            val shared = currentCart.items
                .map { item -> item.availablePrices.map { it.tokenSymbol }.toSet() }
                .reduce { common, tokens -> common intersect tokens }
            val tokenSymbol = shared.singleOrNull() ?: return
            cartDataSource.cart.value = currentCart.copy(selectedTokenSymbol = tokenSymbol)
        }
    }
}
