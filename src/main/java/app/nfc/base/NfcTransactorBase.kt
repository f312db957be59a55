package app.nfc.base

import java.util.logging.Logger

/**
 * Base of the NFC transactor (nfc.wallet.NfcWalletTransactor): holds the logger its operations
 * report unexpected failures to.
 */
abstract class NfcTransactorBase {
    companion object {
        /** Logger of NFC card operations. */
        val logger: Logger = Logger.getLogger("NfcTransactor")
    }
}
