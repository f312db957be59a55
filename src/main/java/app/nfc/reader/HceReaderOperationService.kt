package app.nfc.reader

import app.nfc2.HceDevice
import app.nfc2.HceStatusException
import nfc.wallet.Wallet

/**
 * Phone wallets tapped on the NFC reader (HCE over ISO-DEP). Phones pay this terminal over BLE
 * (app.ble.operation.BleOperationService, HceSessionManager); the recovered code carries no
 * NFC/ISO-DEP exchange with a phone wallet (no application id, no request framing), so a phone
 * tapped on the reader is refused with a status the payment screen shows, instead of a guessed
 * exchange.
 */
class HceReaderOperationService {

    /** Reads the wallet of the phone on [device]; refused, see the class comment. */
    fun readHce(device: HceDevice): Wallet = throw unsupported()

    /** Applies [amount] of token [tokenId] to the phone wallet on [device]; refused. */
    fun applyBalanceChange(device: HceDevice, tokenId: Int, amount: Int): Wallet = throw unsupported()

    private fun unsupported() =
        HceStatusException("Phone wallets are not read over NFC on this terminal: pay with iPhone (BLE)")
}
