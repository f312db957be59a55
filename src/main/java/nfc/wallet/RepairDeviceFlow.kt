/*
 * Repairs a wristband whose header is in state 3. It re-reads the tokens and computes a fresh MAC
 * over them with the next KSN. It writes that MAC and KSN back, deletes the pending operation and
 * returns the Wallet with a copy of the crypto material. HCE devices are rejected with
 * InvalidInputException.
 */
package nfc.wallet

import app.nfc2.InvalidInputException
import app.nfc2.HceDevice
import app.nfc2.NotReadyException
import app.nfc2.WristbandDevice
import app.nfc2.Device
import protocol.Hex
import android.nfc.tech.NfcA
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

internal class RepairDeviceFlow(
    private val device: Device,
    private val repository: NfcWalletTransactor,
) : suspend (CoroutineScope) -> Wallet {

    override suspend fun invoke(scope: CoroutineScope): Wallet = when (device) {
        is WristbandDevice -> {
            val tagCard = repository.wristbandOperationService.walletCardServiceFactory
                .createSession(device)
            val ipek = tagCard.ipek
            val reader = tagCard.cardCrypto
            val tagChannel = device.nfcA
            // The NfcA channel is opened before any read and closed in finally, so it is released
            // even when the state check, a read or a write throws.
            tagChannel.connect()
            try {
                val header = tagCard.readHeader()
                val count = header.tokenCount
                // Only a header in status 3 can be repaired
                if (header.state != 3.toByte()) throw NotReadyException()
                WalletCardSession.checkTokenCount(count)
                val tokens = tagCard.readTokens(count)
                val payload = WalletCardSession.serializeTokens(tokens)
                // The MAC covers the tokens serialized as they were just read, keyed from ipek and
                // a newly taken KSN, so the stored MAC matches the card's current tokens.
                val ksn = reader.nextKsn()
                val mac = reader.computeMac(ipek, ksn, payload)
                val macBytes = mac.mac
                Log.i(
                    "WalletCardService",
                    "Repair tokens=${tokens.size}",
                )
                // MAC is written before KSN, and the pending operation is removed only after both;
                // runBlocking holds this thread until that deletion returns.
                tagCard.writeMac(macBytes)
                tagCard.writeKsn(ksn)
                runBlocking { tagCard.deletePendingOp() }
                val currentUser = tagCard.backupCardChannel.readUserData()
                // Every snapshot array is copied with copyOf, so later changes to the session's
                // arrays cannot alter the returned Wallet.
                Wallet(
                    tagCard.uid,
                    tokens,
                    currentUser.userId,
                    name = currentUser.name,
                    cryptoSnapshot = WalletCryptoSnapshot(
                        ipek = ipek.copyOf(),
                        ksn = ksn.copyOf(),
                        sessionKey = mac.sessionKey.copyOf(),
                        mac = macBytes.copyOf(),
                    ),
                )
            } finally {
                tagChannel.close()
            }
        }

        is HceDevice -> throw InvalidInputException(
            "HCE devices cannot be repaired via this flow",
        )
    }
}
