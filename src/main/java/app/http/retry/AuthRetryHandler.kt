/*
 * Wraps an HTTP send so that a 401 answer to a non-auth request triggers one token refresh and one
 * resend with the new bearer token. The request is sent as is first, and its response is returned
 * unchanged unless it is a 401 on a non-auth path whose X-Retry-Count is below the limit. The
 * refresh runs through TokenRefreshGuard, the new token is read back from TokenStore into a copied
 * request, and connectivity is checked just before resending.
 */
package app.http.retry

import app.auth.TokenRefreshGuard
import app.auth.TokenStore
import app.network.guard.NetworkGuardException
import app.network.NetworkMonitor
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import java.util.UUID

class AuthRetryHandler(
    private val tokenStorage: TokenStore,
    private val tokenRefresher: TokenRefreshGuard,
    private val networkMonitor: NetworkMonitor
) {

    suspend operator fun invoke(
        sender: Send.Sender,
        originalRequest: HttpRequestBuilder
    ): HttpClientCall {
        val originalCall = sender.proceed(originalRequest)

        // Check that we have a 401 response
        if (originalCall.response.status.value != 401) return originalCall

        // Rebuilds the path from its segments, e.g. segments api, v1, auth, login give
        // /api/v1/auth/login.
        val url = originalRequest.url.pathSegments.joinToString("/", prefix = "/")
        // An auth path matches exactly or as the trailing run of non-empty path segments (after the
        // API's base path), as AuthHeaderInterceptor matches its public paths
        val isAuthEndpoint = url in TokenRefreshPlugin.authPaths || TokenRefreshPlugin.authPaths.any { authPath ->
            val urlSegments = url.split('/').filter { it.isNotEmpty() }
            val authSegments = authPath.split('/').filter { it.isNotEmpty() }
            // With auth path /auth/login, the last two URL segments must be auth and login, so
            // /api/v1/auth/login matches but /auth/login/extra does not.
            urlSegments.size >= authSegments.size && urlSegments.takeLast(authSegments.size) == authSegments
        }
        if (isAuthEndpoint) return originalCall

        // Preparing for retry
        val currentRetryCount = originalRequest.headers["X-Retry-Count"]?.toIntOrNull() ?: 0


        val maxRetries = 1
        // A missing or non-numeric header counts as 0, and the resend carries 1, so a 401 on the
        // resend is returned without another refresh.
        if (currentRetryCount >= maxRetries) return originalCall

        // Taken before refreshing so the waiter is given the token as it was.
        val initialToken = tokenStorage.tokenFlow.value
        val refreshResult = tokenRefresher.refresh(TokenChangeWaiter(tokenStorage, initialToken))

        if (refreshResult) {
            val newToken = tokenStorage.tokenFlow.value
            if (newToken != null) {
                // Checking if it's an idempotent HTTP-method regarding retries
                val isIdempotent = originalRequest.method.value.uppercase() in TokenRefreshPlugin.httpMethods
                val hasIdemKey = originalRequest.headers["Idempotency-Key"] != null

                // Create retry request
                val retryRequest = HttpRequestBuilder().apply {
                    takeFrom(originalRequest)

                    // Removing before appending leaves a single Authorization value.
                    headers.remove("Authorization")
                    headers.append("Authorization", "Bearer $newToken")
                    headers.remove("X-Retry-Count")
                    headers.append("X-Retry-Count", (currentRetryCount + 1).toString())

                    // Adding idempotency key at need
                    if (isIdempotent && !hasIdemKey) {
                        headers.append("Idempotency-Key", UUID.randomUUID().toString())
                    }
                }

                // Checking connectivity after async refresh
                if (!networkMonitor.isOnline())
                    throw NetworkGuardException("No internet connection available. Please check your network settings.", 0)

                return sender.proceed(retryRequest)
            }
        }
        // A failed refresh or a null token returns the original 401 call.
        return originalCall
    }
}
