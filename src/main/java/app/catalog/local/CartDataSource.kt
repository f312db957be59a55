package app.catalog.local

import app.cart2.Cart
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory holder of the current cart. The cart starts empty and is not persisted, so a restart
 * also starts with an empty cart.
 */
class CartDataSource {
    val cart: MutableStateFlow<Cart> = MutableStateFlow(Cart())
}
