package app.topup.viewmodel

import app.nfc2.NfcCardResult
import kotlinx.coroutines.flow.Flow

/**
 * Adds tokens to the next wristband tapped on the reader.
 */
fun interface TopUpCardWriter {
    /**
     * Adds [amount] of the token [tokenId] to the wristband. The flow emits NfcCardWaiting until a
     * wristband is tapped, NfcCardProcessing while it is written, then one terminal result:
     * SuccessResult with the wallet as read after the write, FailureResult or NfcCardCancelled.
     */
    fun topUp(tokenId: Int, amount: Int): Flow<NfcCardResult>
}
