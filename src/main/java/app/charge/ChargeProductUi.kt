/*
 * Pairs a catalog product with whether the chosen token blocks it.
 */
package app.charge

import app.cart2.Product

data class ChargeProductUi(val product: Product, val isBlocked: Boolean)
