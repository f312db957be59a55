package app.auth

import app.http.retry.TokenChangeWaiter
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs token refreshes one at a time. Requests that find the token expiring or rejected at the same
 * moment queue here; each refresh step re-reads the token once it holds the lock, so the requests
 * behind the first one find the new token and make no second refresh call.
 */
class TokenRefreshGuard {

    private val mutex = Mutex()

    /** Reactive refresh after a 401; returns the waiter's result. */
    internal suspend fun refresh(waiter: TokenChangeWaiter): Boolean = mutex.withLock { waiter.await() }

    /** Proactive refresh of an expiring token before a request is sent. */
    suspend fun runRefresh(refresh: suspend () -> Unit) {
        mutex.withLock { refresh() }
    }
}
