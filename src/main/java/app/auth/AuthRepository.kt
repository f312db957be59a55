/*
 * Holds the current access token and terminal id, and fetches a new token from the remote source
 * when the cached one is missing or close to expiry. One mutex guards both requestToken and
 * clearCache, so a fetch and a clear never interleave, and callers queued behind a fetch reuse the
 * token it cached. The cache record, token and terminal id are written together and published
 * through read-only state flows, and a logout seen on the credentials store clears all three. Each
 * exchange attempt logs one analytics event with its result and latency bucket.
 */
package app.auth

import android.os.SystemClock
import app.analytics.AnalyticsTracker
import app.analytics.BalanceResult
import app.analytics.BootstrapClientCredentialsExchanged
import app.analytics.FailureReason
import app.analytics.HttpStatusBucket
import app.analytics.LatencyBucket
import app.analytics.LatencyTimer
import app.ui2.toAuthErrorType
import credentials.CredentialsStore
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AuthRepository(
    private val remoteDataSource: AuthRemoteDataSource,
    private val credentialsStore: CredentialsStore,
    private val clock: Clock,
    private val analyticsTracker: AnalyticsTracker,
) {
    private val mutex = Mutex()
    private val tokenCache = MutableStateFlow<TokenCacheRecord?>(null)

    private val tokenValue: MutableStateFlow<String?> = MutableStateFlow(null)
    @Suppress("unused")
    val tokenValueFlow: StateFlow<String?> = tokenValue.asStateFlow()

    private val terminalId: MutableStateFlow<String?> = MutableStateFlow(null)
    @Suppress("unused")
    val terminalIdFlow: StateFlow<String?> = terminalId.asStateFlow()

    /**
     * The collector runs on its own IO scope for as long as the scope lives. The first login value
     * it sees is skipped and repeated equal values are ignored, so only a later change to
     * logged-out clears the cache.
     */
    init {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Clear the cached token state when the user logs out.
        credentialsStore.loggedIn
            .distinctUntilChanged()
            .drop(1)
            .onEach { loggedIn ->
                if (!loggedIn) {
                    clearCache()
                }
            }
            .launchIn(scope)
    }

    suspend fun clearCache() {
        // Taking the mutex makes a clear wait for any running requestToken, so a token fetched
        // just before logout is cleared afterwards rather than left behind.
        mutex.withLock {
            tokenCache.value = null
            tokenValue.value = null
            terminalId.value = null
        }
    }

    /**
     * Returns the cached token while it stays valid for more than 60 seconds, otherwise exchanges
     * the stored API key for a new token.
     */
    suspend fun requestToken(): String = mutex.withLock {
        val now = Instant.now(clock)
        val nowCache = tokenCache.value
        // The cached token is kept only if it outlives now by more than 60 seconds. With expiry at
        // T, a call at T−61s returns it, while a call at T−60s fetches a new one.
        if (nowCache != null && now.plusSeconds(60L).isBefore(nowCache.expiresAt)) {
            return@withLock nowCache.token
        }

        val credential = credentialsStore.loadApiCredentials()
        val currentApiKey = credential?.apiKey

        if (currentApiKey == null || currentApiKey.isBlank()) {
            val startMs = SystemClock.elapsedRealtime()
            val cause = AuthException.MissingCredentials
            val errorType = toAuthErrorType(cause)
            val durationMs = SystemClock.elapsedRealtime() - startMs
            // The bucket follows the time between the two clock reads. For example, 250 ms falls
            // in LT_300 and 12 s falls in GTE_10000.
            val latencyBucket = when {
                durationMs < 100L -> LatencyBucket.LT_100
                durationMs < 300L -> LatencyBucket.LT_300
                durationMs < 1000L -> LatencyBucket.LT_1000
                durationMs < 3000L -> LatencyBucket.LT_3000
                durationMs < 10000L -> LatencyBucket.LT_10000
                else -> LatencyBucket.GTE_10000
            }

            analyticsTracker.logEvent(
                BootstrapClientCredentialsExchanged(
                    BalanceResult.ERROR,
                    errorType,
                    HttpStatusBucket.NONE,
                    latencyBucket,
                ),
            )
            throw cause
        }

        val latency = LatencyTimer()

        // On failure the error is logged and rethrown, which leaves the cache and flows unchanged.
        // Errors that are not AuthException are reported as UNKNOWN.
        val body = remoteDataSource.fetchToken(currentApiKey).getOrElse { error ->
            val errorType = (error as? AuthException)?.let(::toAuthErrorType) ?: FailureReason.UNKNOWN
            analyticsTracker.logEvent(
                BootstrapClientCredentialsExchanged(
                    BalanceResult.ERROR,
                    errorType,
                    HttpStatusBucket.NONE,
                    latency.currentLatencyBucket(),
                ),
            )
            throw error
        }

        val token = body.accessToken
        // Expiry counts from the time read before the request. With expiresIn 3600, the token is
        // treated as expiring one hour after the call began, not after the response arrived.
        val expiresAt = now.plusSeconds(body.expiresIn.toLong())
        // A token that is not a decodable JWT is still cached and published, with a null terminal
        // id.
        val newTerminalId = TerminalIdExtractor.extractTerminalId(body.accessToken)
        tokenCache.value =
            TokenCacheRecord(
                token = token,
                expiresAt = expiresAt,
                tokenType = body.tokenType,
                terminalId = newTerminalId,
            )
        tokenValue.value = token
        terminalId.value = newTerminalId

        analyticsTracker.logEvent(
            BootstrapClientCredentialsExchanged(
                BalanceResult.SUCCESS,
                null,
                HttpStatusBucket.TWO_XX,
                latency.currentLatencyBucket(),
            ),
        )

        token
    }
}
