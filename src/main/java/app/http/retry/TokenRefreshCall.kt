package app.http.retry

import app.auth.TokenStore

/**
 * A suspend function wrapper to refresh the token.
 */
internal class TokenRefreshCall(
    private val tokenStore: TokenStore,
) {
	suspend fun call(): Boolean {
		return tokenStore.refreshAfterUnauthorized()
	}
}
