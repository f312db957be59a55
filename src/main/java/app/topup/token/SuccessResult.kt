/*
 * Wraps the selected token string as a TokenResult labelled Success.
 */
package app.topup.token

data class SuccessResult(val selectedToken: String) : TokenResult() {

    override fun toString(): String = "Success(selectedToken=$selectedToken)"
}
