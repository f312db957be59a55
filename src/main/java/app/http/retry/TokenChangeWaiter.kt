package app.http.retry

import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import app.auth.TokenStore

/**
 * Returns true when the stored token already differs from [expectedToken];
 * otherwise refreshes it within 30 seconds and returns the result, or false
 * when the refresh fails or times out.
 */
internal class TokenChangeWaiter(
	private val tokenStore: TokenStore,
	private val expectedToken: String?,
) {
    
    suspend fun await(): Boolean {
        val currentToken = tokenStore.tokenFlow.value
        if (currentToken != expectedToken) return true
        
        val markDuration: () -> Unit = {
	        Clock.System.now().toEpochMilliseconds()
        }
        
        markDuration()
        return try {
	        withTimeout(30_000L) { TokenRefreshCall(tokenStore).call() }.also { markDuration() }
        } catch (e: Exception) {
	        markDuration()
	        false
        }
    }
}
