/*
 * A ChargeHint case with a count, a typed amount and a symbol.
 */
package app.charge

data class MixedHint(
    val count: Int,
    val typed: Int,
    val symbol: String,
) : ChargeHint {
    override fun toString(): String = "Mixed(count=$count, typed=$typed, symbol=$symbol)"
}
