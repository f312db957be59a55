package app.auth

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [TokenStore] backed by [AuthRepository].
 */
class AccessTokenProvider(
    private val provider: AuthRepository,
) : TokenStore {

    /**
     * Mirrors the repository's flow, so it is null until a token is fetched and again after a
     * cache clear.
     */
    override val tokenFlow: StateFlow<String?> = provider.tokenValueFlow

    private val mutex: Mutex = Mutex()

    override suspend fun refreshAfterUnauthorized(): Boolean = getValidToken(tokenFlow.value)

    /**
     * Returns true when [token] has already been replaced by another caller or a new token could
     * be fetched, false when fetching failed.
     */
    suspend fun getValidToken(token: String?): Boolean {
        return mutex.withLock {
            val latestToken = tokenFlow.value
            // A different non-null token means another caller refreshed while this one waited on
            // the mutex, so no second fetch; a null token always forces one.
            if (latestToken != token && latestToken != null) {
                return@withLock true
            }
            try {
                // Clearing first makes requestToken skip its cached record and fetch anew.
                provider.clearCache()
                provider.requestToken()
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                false
            }
        }
    }

}
