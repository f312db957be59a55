package nfc.wallet

import app.nfc.pending.PendingNfcOpEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the session's pending operations
 */
class WalletStartContinuation(
    private val wallet: WalletCardSession
) : suspend (CoroutineScope) -> List<PendingNfcOpEntity> {

    override suspend fun invoke(scope: CoroutineScope): List<PendingNfcOpEntity> {
        // Returns the pending operations stored for this session's uid, and the scope goes unused.
        return wallet.pendingNfcOpDao.getOperations(wallet.uid)
    }
}
