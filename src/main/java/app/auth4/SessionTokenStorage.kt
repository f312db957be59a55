/*
 * Caches the session's access token, refresh token, type and millisecond expiry in memory and
 * mirrors them into the SharedPreferences held by SessionPreferences. One coroutine Mutex guards
 * every public method, so the cache and the stored keys change together. saveTokens stores a login
 * result, refreshSession swaps only the access token and expiry, restoreToken reloads the cache
 * from storage, and clearSession empties both.
 */
package app.auth4

import androidx.core.content.edit
import app.auth2.SessionPreferences
import util.JwtUtils
import auth.LoginResponse
import auth.SessionTokenData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionTokenStorage(
    private val storage: SessionPreferences
) {

    private val dispatcher = Mutex()

    private var cachedToken: SessionTokenData? = null

    suspend fun getSessionToken(): String? = dispatcher.withLock {
        val now = System.currentTimeMillis()
        cachedToken?.let { token ->
            if (now < token.expiresAt - 30_000) {
                return@withLock token.accessToken
            }
        }

        // A stale or empty cache falls through to the stored token, which is returned only if it
        // exists and storage.isExpired() is false.
        val token = storage.prefs.getString("session_token", null) ?: return@withLock null
        if (storage.isExpired()) return@withLock null
        token
    }

    suspend fun getRefreshToken(): String? = dispatcher.withLock {
        // The cached refresh token wins even when the cached access token is already stale.
        cachedToken?.refreshToken?.let { return@withLock it }
        storage.prefs.getString("refresh_token", null)
    }

    suspend fun saveTokens(response: LoginResponse) = dispatcher.withLock {
        // The JWT expiry is scaled by 1000 to match the millisecond clock; when it is null,
        // expiresIn seconds are added to now, so 3600 gives now plus 3_600_000.
        val realExpiry = JwtUtils.expiresAt(response.accessToken)
        val expiresAt = if (realExpiry != null) {
            realExpiry.toLong() * 1000
        } else {
            System.currentTimeMillis() + response.expiresIn * 1000L
        }

        cachedToken = SessionTokenData(
            expiresAt = expiresAt,
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            tokenType = response.tokenType
        )

        storage.prefs.edit {
            putString("session_token", response.accessToken)
            putString("refresh_token", response.refreshToken)
            putString("token_type", response.tokenType)
            putLong("token_expires_at", expiresAt)
        }
    }

    suspend fun restoreToken() = dispatcher.withLock {
        val token = storage.prefs.getString("session_token", null) ?: return@withLock
        val refreshToken = storage.prefs.getString("refresh_token", null) ?: return@withLock
        val tokenType = storage.prefs.getString("token_type", null) ?: "Bearer"
        val expiresAt = storage.prefs.getLong("token_expires_at", 0L)
        // Zero is the default for a missing key, so no stored expiry means nothing is restored.
        if (expiresAt <= 0) return@withLock
        if (storage.isExpired()) return@withLock

        cachedToken = SessionTokenData(
            expiresAt = expiresAt,
            accessToken = token,
            refreshToken = refreshToken,
            tokenType = tokenType
        )
    }

    suspend fun refreshSession(newToken: String, expiresIn: Int) = dispatcher.withLock {
        // With an empty cache, the stored keys become the base; if any required key is missing,
        // the refresh is dropped.
        val cached = cachedToken ?: run {
            // Try restoring from storage if in-memory cache is empty
            val accessToken = storage.prefs.getString("session_token", null)
            val refreshToken = storage.prefs.getString("refresh_token", null)
            val expiresAt = storage.prefs.getLong("token_expires_at", 0L)
            if (accessToken != null && refreshToken != null && expiresAt > 0) {
                val tokenType = storage.prefs.getString("token_type", null) ?: "Bearer"
                val restored = SessionTokenData(
                    expiresAt = expiresAt,
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                    tokenType = tokenType
                )
                cachedToken = restored
                restored
            } else {
                return@withLock
            }
        }
        val realExpiry = JwtUtils.expiresAt(newToken)
        val expiresAt = if (realExpiry != null) {
            realExpiry.toLong() * 1000
        } else {
            System.currentTimeMillis() + expiresIn * 1000L
        }

        // The refresh token and token type carry over unchanged, and their stored keys are not
        // rewritten.
        cachedToken = cached.copy(
            accessToken = newToken,
            expiresAt = expiresAt
        )

        storage.prefs.edit {
            putString("session_token", newToken)
            putLong("token_expires_at", expiresAt)
        }
    }

    suspend fun clearSession() = dispatcher.withLock {
        // The cache is emptied under the lock before storage.clear() is called.
        cachedToken = null
        storage.clear()
    }
}
