/*
 * A ChargeHint case carrying only a symbol, printed as Ready.
 */
package app.charge

data class ReadyHint(
    val symbol: String,
) : ChargeHint {
    override fun toString(): String = "Ready(symbol=$symbol)"
}
