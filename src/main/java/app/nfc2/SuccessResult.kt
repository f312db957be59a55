/*
 * NfcCardResult for success, holding a Wallet that may be null.
 */
package app.nfc2

import app.wallet.model.Wallet

data class SuccessResult(val data: Wallet?) : NfcCardResult() {
    override fun toString(): String = "Success(data=$data)"
}
