package app.dispatch

import app.analytics.AnalyticsTracker
import app.analytics.FailureReason
import app.analytics.LatencyTimer
import app.analytics.LoginAttempted
import app.analytics.LoginFailed
import app.analytics.LoginSucceeded
import app.auth2.AuthService
import auth.InvalidCredentials
import auth.LoginRequest
import auth.ServerError
import auth.TooManyAttempts
import auth.User
import kotlin.coroutines.cancellation.CancellationException
import terminal.sync.SessionRepository

/**
 * Email/password login for the login screen: authenticates against auth/login, stores the new
 * session token, then loads the signed-in user. A failure at any step comes back as a failed
 * [Result] carrying the original error, so the screen can pick its message from it.
 */
class ViewModelStateOwner(
    private val dataSource: AuthService,
    private val sessionRepository: SessionRepository,
    private val userRepository: DispatchHolder,
    private val analyticsTracker: AnalyticsTracker,
) {

    suspend fun login(email: String, password: String): Result<User> {
        analyticsTracker.logEvent(LoginAttempted())
        // Covers the token request and the user fetch.
        val latency = LatencyTimer()
        return try {
            val response = dataSource.login(LoginRequest(email, password)).getOrThrow()
            // The token must be stored before auth/me, which is sent with it.
            sessionRepository.signIn(response)
            // Stores the user in the session on success.
            val user = userRepository.awaitResult().getOrThrow()
            analyticsTracker.logEvent(LoginSucceeded(latency.currentLatencyBucket()))
            Result.success(user)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            analyticsTracker.logEvent(LoginFailed(e.toFailureReason(), latency.currentLatencyBucket()))
            Result.failure(e)
        }
    }

    private fun Throwable.toFailureReason(): FailureReason = when (this) {
        is InvalidCredentials -> FailureReason.INVALID_CREDENTIALS
        is ServerError, is TooManyAttempts -> FailureReason.SERVER_REJECTED
        else -> FailureReason.UNKNOWN
    }
}
