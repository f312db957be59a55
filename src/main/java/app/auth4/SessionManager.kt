/*
 * SessionManager keeps the current access token in a state flow and renews it through the
 * auth/refresh endpoint, using SessionTokenStorage as the persistent copy. saveToken, reloadToken
 * and clearToken each update storage first and then the flow, so collectors of tokenFlow follow
 * what was written. refreshSession runs under a mutex, so concurrent refreshes execute one at a
 * time and later callers can see a token that an earlier one already replaced. Every outcome of
 * refreshSession that returns normally logs a TokenRefreshRun event, and a 401 from the refresh
 * call starts a silent logout through the lazily obtained coordinator.
 */
package app.auth4

import app.analytics.AnalyticsTracker
import app.analytics.FailureReason
import app.analytics.HttpStatusBucket
import app.analytics.LatencyTimer
import app.analytics.LoginTrigger
import app.analytics.RefreshOutcome
import app.analytics.TokenRefreshRun
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import app.network.ApiClient
import auth.LoginResponse
import auth.remote.dto.RefreshTokenRequestDto
import auth.remote.dto.TokenResponseDto
import kotlinx.coroutines.sync.Mutex
import dagger.Lazy
import app.analytics.toHttpStatusBucket
import app.auth.TokenStore
import logout.LogoutReason
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionManager(
    private val sessionTokenStorage: SessionTokenStorage,
    private val iamApiClient: Lazy<ApiClient>,
    private val logoutCoordinator: Lazy<LogoutCoordinator>,
    private val analyticsTracker: AnalyticsTracker
) : TokenStore {

    /**
     * Null means no access token in memory; it stays null until reloadToken, saveToken or a
     * successful refresh sets it.
     */
    private val tokenState = MutableStateFlow<String?>(null)

    override val tokenFlow: StateFlow<String?> = tokenState.asStateFlow()

    /**
     * The token is read before the mutex is taken, so a caller waiting behind another refresh
     * finds a changed token and gets true without a second server call.
     */
    override suspend fun refreshAfterUnauthorized(): Boolean {
        return refreshSession(
            expectedToken = tokenState.value,
            trigger = LoginTrigger.REACTIVE_401
        )
    }

    suspend fun clearToken() {
        sessionTokenStorage.clearSession()
        tokenState.value = null
    }

    /**
     * Only the refresh token is checked, so a session counts as stored even when no access token
     * is present.
     */
    suspend fun hasStoredSession(): Boolean {
        return sessionTokenStorage.getRefreshToken() != null
    }

    suspend fun reloadToken() {
        // restoreToken runs before getSessionToken, so the flow receives the value read after
        // restoring.
        sessionTokenStorage.restoreToken()
        tokenState.value = sessionTokenStorage.getSessionToken()
    }

    suspend fun saveToken(tokenResponse: LoginResponse) {
        sessionTokenStorage.saveTokens(tokenResponse)
// The flow changes only after the storage write has been called.
tokenState.value = tokenResponse.accessToken

    }

    /**
     * The lock that serializes every refreshSession call, despite its name.
     */
    private val coroutineScope = Mutex()

    suspend fun refreshSession(expectedToken: String?, trigger: LoginTrigger): Boolean {

        // The lock is taken outside the try, so the finally block unlocks only a mutex this call
        // actually holds.
        coroutineScope.lock()
        try {
            val timer = LatencyTimer()
            // Example: the caller expected "A" and an earlier refresh set "B", so the result is
            // REUSED and true. If the current token is null, a refresh is attempted whatever was
            // expected.
            val currentToken = tokenState.value
            // The token changed since the caller read it, so it counts as already refreshed
            if (currentToken != expectedToken && currentToken != null) {
                analyticsTracker.logEvent(
                    TokenRefreshRun(
                        result = RefreshOutcome.REUSED,
                        trigger = trigger,
                        errorKind = null,
                        httpStatusBucket = HttpStatusBucket.NONE,
                        latencyBucket = timer.currentLatencyBucket()
                    )
                )
                return true
            }
            // Without a refresh token there is nothing to send, so the in-memory token is dropped,
            // TOKEN_INVALID is logged and no network call is made.
            val token = sessionTokenStorage.getRefreshToken() ?: run {
                tokenState.value = null
                analyticsTracker.logEvent(
                    TokenRefreshRun(
                        result = RefreshOutcome.FAILED,
                        trigger = trigger,
                        errorKind = FailureReason.TOKEN_INVALID,
                        httpStatusBucket = HttpStatusBucket.NONE,
                        latencyBucket = timer.currentLatencyBucket()
                    )
                )
                return false
            }

            return when (
                val response =
                    iamApiClient.get().post<RefreshTokenRequestDto, TokenResponseDto>("auth/refresh", RefreshTokenRequestDto(token), RefreshTokenRequestDto.serializer(), TokenResponseDto.serializer())
            ) {
                is ApiResultSuccess -> {
                    val tokens = (response).data
                    val refreshToken = tokens.refreshToken
                    // With a new refresh token, the full set is saved as a rotation. Otherwise
                    // only the access token and expiry go to storage, and the run counts as
                    // REUSED.
                    val outcome = if (refreshToken != null) {
                        sessionTokenStorage.saveTokens(
                            LoginResponse(
                                tokens.accessToken,
                                refreshToken,
                                tokens.tokenType,
                                tokens.expiresIn
                            )
                        )
                        RefreshOutcome.ROTATED
                    } else {
                        sessionTokenStorage.refreshSession(tokens.accessToken, tokens.expiresIn)
                        RefreshOutcome.REUSED
                    }
                    // In both branches the flow is set after storage, so the new token appears
                    // only once it has been passed to storage.
                    tokenState.value = tokens.accessToken
                    analyticsTracker.logEvent(
                        TokenRefreshRun(
                            result = outcome,
                            trigger = trigger,
                            errorKind = null,
                            httpStatusBucket = 200.toHttpStatusBucket(),
                            latencyBucket = timer.currentLatencyBucket()
                        )
                    )
                    true
                }

                is ApiResultFailure -> {
                    // Only status 401 logs the user out. Any other status, such as 500, is logged
                    // as SERVER_REJECTED and leaves the current token in place.
                    if ((response).status == 401) {
                        logoutCoordinator.get().logout(LogoutReason.SILENT_401)
                    }
                    analyticsTracker.logEvent(
                        TokenRefreshRun(
                            result = RefreshOutcome.FAILED,
                            trigger = trigger,
                            errorKind = if ((response).status == 401) {
                                FailureReason.SESSION_EXPIRED
                            } else {
                                FailureReason.SERVER_REJECTED
                            },
                            httpStatusBucket = (response).status.toHttpStatusBucket(),
                            latencyBucket = timer.currentLatencyBucket()
                        )
                    )
                    false
                }

                is ApiResultError -> {
                    // A transport error changes no state and causes no logout, so a later call can
                    // try again.
                    analyticsTracker.logEvent(
                        TokenRefreshRun(
                            result = RefreshOutcome.FAILED,
                            trigger = trigger,
                            errorKind = FailureReason.NETWORK,
                            httpStatusBucket = HttpStatusBucket.NONE,
                            latencyBucket = timer.currentLatencyBucket()
                        )
                    )
                    false
                }
            }
        } finally {
            // Runs on every return path and on exceptions, including cancellation, so a failed
            // refresh never leaves the mutex locked.
            coroutineScope.unlock()
        }
    }
}
