/*
 * Carries an error type and nullable details as a TokenResult.
 */
package app.topup.token

data class TokenErrorResult(val errorType: TokenErrorType, val details: String?) : TokenResult() {

    override fun toString(): String = "Error(errorType=$errorType, details=$details)"
}
