package nfc

import app.wallet.model.CardHolder
import app.wallet.model.Wallet
import kotlinx.coroutines.flow.Flow

/**
 * The terminal's NFC card service, as the view models see it.
 */
interface NfcService {
    /**
     * Reads the wallet from the next card tapped on the reader. The flow may emit null before a
     * wallet has been read; callers filter those out.
     */
    fun readWallet(): Flow<Wallet?>

    /**
     * Writes a new, empty wallet for [cardHolder] onto the next card tapped (registration). Emits
     * null while it waits and writes, then the wallet written.
     */
    fun registerWallet(cardHolder: CardHolder): Flow<Wallet?>
}
