/*
 * Applies a balance change of amount to token tokenId on a connected device and returns the
 * resulting Wallet. A wristband goes through a new card session's modifyBalance, which receives
 * the token id narrowed to Short; an HCE device goes through the repository's reader operation
 * service instead.
 */
package nfc.wallet

import app.nfc2.Device
import app.nfc2.HceDevice
import app.nfc2.WristbandDevice
import app.nfc.reader.HceReaderOperationService as NfcRandomSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeviceDebitFlow(
    private val device: Device,
    private val repository: NfcWalletTransactor,
    private val tokenId: Int,
    private val amount: Int,
) : suspend (CoroutineScope) -> Wallet {

    override suspend fun invoke(scope: CoroutineScope): Wallet {
        return when (device) {
            is WristbandDevice -> repository.wristbandOperationService.walletCardServiceFactory
                .createSession(device)
                .modifyBalance(tokenId.toShort(), amount)

            is HceDevice -> {
                val random = repository.hceReaderOperationService as NfcRandomSource
                // The HCE call runs on the IO dispatcher rather than the caller's; the scope
                // argument is not used by either branch.
                withContext(Dispatchers.IO) {
                    random.applyBalanceChange(device, tokenId, amount)
                }
            }
        }
    }
}
