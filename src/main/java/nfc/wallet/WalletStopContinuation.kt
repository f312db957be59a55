package nfc.wallet

import app.nfc.pending.PendingNfcOpEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Stores a pending operation
 */
class WalletStopContinuation(
    private val wallet: WalletCardSession,
    private val entity: PendingNfcOpEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Inserts the given pending operation through the session's DAO.
        wallet.pendingNfcOpDao.insert(entity)
    }
}
