/*
 * Holds a cart token and a list of product tokens as a TokenResult.
 */
package app.topup.token

data class IncompatibleTokenResult(val cartToken: String, val productTokens: ArrayList<*>) : TokenResult() {

    override fun toString(): String = "IncompatibleToken(cartToken=$cartToken, productTokens=$productTokens)"
}
