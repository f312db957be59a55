/*
 * Sets up a wristband as a new wallet card. It rewrites the card's pages and derives keys from the
 * session IPEK and a fresh KSN. It then stores the MAC, KSN and user data and returns a Wallet
 * with a crypto snapshot. HCE devices are refused.
 */
package nfc.wallet

import android.nfc.tech.NfcA
import app.nfc2.Device
import app.nfc2.HceDevice
import app.nfc2.InvalidInputException
import app.nfc2.WristbandDevice
import app.wallet.model.CardHolder as WalletCardRequest
import kotlinx.coroutines.CoroutineScope

class NfcCardInitializer(
    private val device: Device,
    private val service: NfcWalletTransactor,
    private val request: WalletCardRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope): Wallet {
        return when (device) {
            is WristbandDevice -> {
                val channel = service.wristbandOperationService.walletCardServiceFactory.createSession(device)
                val ipek = channel.ipek
                val uid = request.id
                val amount = request.name
                val nfcA = device.nfcA
                // The connection opens before any write and closes in finally, so it is released
                // even when a write or derivation throws.
                nfcA.connect()
                try {
                    // 1. Format the wallet structure (page 4: 03 00 00 00)
                    channel.cardChannel.writePage(4, byteArrayOf(0x03.toByte(), 0x00, 0x00, 0x00))

                    // Erase balance pages (5..20)
                    for (p in 5..20) {
                        channel.cardChannel.writePage(p, WalletCardSession.ZERO_BYTES)
                    }

                    // 2. Generate fresh KSN and derive session keys
                    val nextKsn = channel.cardCrypto.cryptoEngine.randomBytes()
                    // Keys come from the new KSN, so derivation must precede writing the MAC and
                    // KSN; the stored MAC then matches the stored KSN.
                    val keys = channel.cardCrypto.cryptoEngine.derive(ipek, nextKsn, byteArrayOf(0x03.toByte(), 0x00))

                    // 3. Write MAC and KSN
                    channel.writeMac(keys.mac)
                    channel.writeKsn(nextKsn)

                    // 4. Write user tokenId and amount
                    channel.backupCardChannel.writeUserData(uid, amount)

                    // copyOf gives the snapshot its own arrays, so later changes to the source
                    // arrays leave it untouched.
                    val snapshot = WalletCryptoSnapshot(
                        ipek = ipek.copyOf(),
                        ksn = nextKsn.copyOf(),
                        sessionKey = keys.sessionKey.copyOf(),
                        mac = keys.mac.copyOf()
                    )
                    // The Wallet takes the card's uid from the channel, and the request's id and
                    // name as its user fields.
                    Wallet(channel.uid, emptyList(), uid, name = amount, cryptoSnapshot = snapshot)
                } finally {
                    nfcA.close()
                }
            }

            is HceDevice ->
                throw InvalidInputException(
                    "HCE devices self-register server-side; initialize is not supported",
                )
        }
    }
}
