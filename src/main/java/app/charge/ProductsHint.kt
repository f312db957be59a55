/*
 * A ChargeHint case with a product count and a symbol.
 */
package app.charge

data class ProductsHint(
    val count: Int,
    val symbol: String,
) : ChargeHint {
    override fun toString(): String = "Products(count=$count, symbol=$symbol)"
}
