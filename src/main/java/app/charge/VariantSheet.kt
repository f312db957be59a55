/*
 * An ActiveSheet case holding one Product, printed as Variant.
 */
package app.charge

import app.cart2.Product

data class VariantSheet(
    val product: Product,
) : ActiveSheet {
    override fun toString(): String = "Variant(product=$product)"
}
