package nfc.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Removes the session's pending operations
 */
class WalletResetContinuation(
    private val wallet: WalletCardSession
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Deletes every pending operation stored for this session's uid.
        wallet.pendingNfcOpDao.deleteByUid(wallet.uid)
    }
}
