/*
 * HceResult for a failure, holding a message and an optional ApiException.
 */
package app.nfc2

import app.ui.wallet.HceResult

data class ErrorResult(
    val message: String,
    val exception: ApiException? = null
) : HceResult() {
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
