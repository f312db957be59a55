/*
 * Compares device and backend integer amounts for one token slot, alongside preload IDs and
 * preformatted decimal strings.
 */
package app.balance4

data class TokenDelta(
    val tokenSlotId: Int,
    val tokenSymbol: String,
    val deviceCurrent: Int,
    val backendTotal: Int,
    val delta: Int,
    val preloadIds: List<String>,
    val previousDecStr: String,
    val newDecStr: String,
    val deltaDecStr: String
)
