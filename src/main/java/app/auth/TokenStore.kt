package app.auth

import kotlinx.coroutines.flow.StateFlow

/**
 * Source of the bearer token that the auth plugins attach to requests, and the way to renew it.
 */
interface TokenStore {

    /** Current access token, or null when there is none. */
    val tokenFlow: StateFlow<String?>

    /**
     * Renews the token after the server rejected it (or it is about to expire). Returns true when
     * [tokenFlow] holds a usable token afterwards.
     */
    suspend fun refreshAfterUnauthorized(): Boolean
}
