package app.auth2

import android.content.SharedPreferences

/**
 * The preferences the session tokens are stored in ("session_token", "refresh_token",
 * "token_type", "token_expires_at" in epoch milliseconds).
 */
class SessionPreferences(
    val prefs: SharedPreferences,
) {

    /** True when no expiry is stored or the stored access token's expiry has passed. */
    fun isExpired(): Boolean {
        val expiresAt = prefs.getLong(KEY_EXPIRES_AT, 0L)
        return expiresAt <= 0L || System.currentTimeMillis() >= expiresAt
    }

    /** Removes the stored tokens and their expiry. */
    fun clear() {
        prefs.edit()
            .remove(KEY_SESSION_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_TOKEN_TYPE)
            .remove(KEY_EXPIRES_AT)
            .commit()
    }

    private companion object {
        const val KEY_SESSION_TOKEN = "session_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_TOKEN_TYPE = "token_type"
        const val KEY_EXPIRES_AT = "token_expires_at"
    }
}
