/*
 * A ChargeHint case carrying only a token symbol, printed as Free.
 */
package app.charge

data class FreeHint(
    val symbol: String,
) : ChargeHint {
    override fun toString(): String = "Free(symbol=$symbol)"
}
