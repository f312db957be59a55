/*
 * NfcCardResult for a failure, wrapping the ApiException that caused it.
 */
package app.nfc2

data class FailureResult(val exception: ApiException) : NfcCardResult() {
    override fun toString(): String = "Error(exception=$exception)"
}
