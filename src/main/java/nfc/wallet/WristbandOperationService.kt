package nfc.wallet

import app.nfc2.NotReadyException
import app.nfc2.WristbandDevice
import nfc.session.NfcTagAccessor
import nfc.session.UserData

/**
 * Wristband (NFC-A) card access for the transactor: read-only wallet reads here, writes through
 * the card sessions of [walletCardServiceFactory].
 */
class WristbandOperationService(val walletCardServiceFactory: WalletCardSessionFactory) {

    /**
     * Reads the wallet on [device] without changing balances. An operation left unfinished by an
     * earlier tap is completed first and its result returned, as every card session does.
     */
    fun readCard(device: WristbandDevice): Wallet {
        val session = walletCardServiceFactory.createSession(device)
        val nfcA = device.nfcA
        nfcA.connect()
        try {
            session.resumePendingOp()?.let { return it }
            val header = session.readHeader()
            // Only a wallet in the data state (0x03) holds tokens.
            if (header.state != WALLET_STATE_DATA) throw NotReadyException()
            WalletCardSession.checkTokenCount(header.tokenCount)
            val tokens = session.readTokens(header.tokenCount)
            val holder = session.backupCardChannel.readUserData()
            // A read computes no MAC, so there is no crypto snapshot to hand on.
            return Wallet(session.uid, tokens, holder.userId, name = holder.name, cryptoSnapshot = null)
        } finally {
            nfcA.close()
        }
    }

    /** Reads the card holder (user id and name) stored on [device]. */
    fun readWallet(device: WristbandDevice): UserData {
        val nfcA = device.nfcA
        nfcA.connect()
        try {
            return NfcTagAccessor(NfcTagAccessor(nfcA)).readUserData()
        } finally {
            nfcA.close()
        }
    }

    private companion object {
        const val WALLET_STATE_DATA: Byte = 0x03
    }
}
