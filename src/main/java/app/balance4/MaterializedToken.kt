/*
 * Pairs a token symbol with its previous and new integer amounts.
 */
package app.balance4

data class MaterializedToken(
    val tokenSymbol: String,
    val previousAmount: Int,
    val newAmount: Int
) {
    override fun toString(): String =
        "MaterializedToken(tokenSymbol=$tokenSymbol, previous=$previousAmount, new=$newAmount)"
}
