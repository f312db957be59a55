package app.http.retry

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import kotlin.jvm.internal.Ref
import kotlinx.datetime.Clock
import app.auth.TokenRefreshGuard
import app.auth.TokenStore
import util.JwtUtils

internal class AuthHeaderInterceptor(
	private val tokenStore: TokenStore,
    private val refresher: TokenRefreshGuard?,
    private val skipPaths: Set<String>,
) {
    suspend fun intercept(context: OnRequestContext, requestBuilder: HttpRequestBuilder, content: Any) {
        val path = requestBuilder.url.pathSegments.joinToString("/", prefix = "/")

        // Skipped paths go out without the auth header
        if (shouldSkipAuth(path, skipPaths)) {
            return
        }

        // Proactive check
        val tokenHolder = Ref.ObjectRef<String?>()
        tokenHolder.element = tokenStore.tokenFlow.value
        val token = tokenHolder.element
        if (token == null) return

        // An expiring token is refreshed through the guard before the
        // (possibly updated) token is attached.
        if (JwtUtils.isExpiringSoon(token)) {
            val jwtExp = JwtUtils.expiresAt(token)
            if (jwtExp != null) {
	            val now = Clock.System.now().toEpochMilliseconds() / 1000
            }
            refresher!!.runRefresh(
	            TokenRefresher(tokenStore, tokenHolder)
            )
        }

        if (tokenHolder.element == null) return
        val tokenValue = tokenHolder.element
        requestBuilder.headers.append("Authorization", "Bearer $tokenValue")
    }
	
	private fun shouldSkipAuth(path: String, patterns: Set<String>): Boolean {
		// Direct match
		if (path in patterns) return true
		// Compare the trailing parts of the path with each pattern
		return patterns.any { pattern ->
			val pathSegs = path.split('/').filter { it.isNotEmpty() }
			val patternSegs = pattern.split('/').filter { it.isNotEmpty() }
			pathSegs.size >= patternSegs.size &&
					pathSegs.takeLast(patternSegs.size) == patternSegs
		}
	}
}
