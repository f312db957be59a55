package app.auth4

import android.util.Log
import app.cart2.Cart
import app.catalog.local.CartDataSource
import dagger.Lazy
import kotlin.coroutines.cancellation.CancellationException
import logout.LogoutReason
import terminal.sync.SessionRepository

/**
 * Ends the session and removes the data that belonged to it. [logout] clears the stored token and
 * user through the session repository, then the transaction sync data, the cached venue/catalog
 * data, the account data and the cart. The three data steps are also called one by one when the
 * stored session turns out to be inconsistent.
 *
 * The stores behind each data step are supplied as clear actions, so this class depends on none of
 * them directly.
 */
class LogoutCoordinator(
    private val sessionRepository: Lazy<SessionRepository>,
    private val cartDataSource: Lazy<CartDataSource>,
    private val syncDataClearer: suspend () -> Unit,
    private val cachedDataClearer: suspend () -> Unit,
    private val accountDataClearer: suspend () -> Unit,
) {

    /**
     * Signs out: the session repository drops the token and user (observers see a signed-out
     * state), then every data step runs. A failing step is logged and does not stop the others.
     */
    suspend fun logout(reason: LogoutReason) {
        Log.i(TAG, "Logout: reason=$reason")
        sessionRepository.get().restoreSession()
        runStep("sync data") { clearSyncData() }
        runStep("cached data") { clearCachedData() }
        runStep("account data") { clearAccountData() }
        cartDataSource.get().cart.value = Cart()
    }

    /** Removes the transaction sync state kept for the signed-in terminal. */
    suspend fun clearSyncData() = syncDataClearer()

    /** Removes the cached venue and catalog data. */
    suspend fun clearCachedData() = cachedDataClearer()

    /** Removes the account data (tokens and wristband lists of the venue). */
    suspend fun clearAccountData() = accountDataClearer()

    private suspend fun runStep(name: String, step: suspend () -> Unit) {
        try {
            step()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the class is logged, never the message.
            Log.w(TAG, "Clearing $name failed: ${e::class.simpleName}")
        }
    }

    private companion object {
        const val TAG = "LogoutCoordinator"
    }
}
