/*
 * The chosen-token case of TokenSelection; toString prints its three fields under the name Chosen.
 */
package app.charge

data class ChosenToken(
    val name: String,
    val symbol: String,
    val lockedByCart: Boolean,
) : TokenSelection {
    override fun toString(): String = "Chosen(name=$name, symbol=$symbol, lockedByCart=$lockedByCart)"
}
