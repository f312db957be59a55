package app.http.retry

import kotlin.jvm.internal.Ref
import app.auth.TokenStore
import util.JwtUtils

/**
 * Refresh action run through the refresh guard. It refreshes only while the
 * stored token still equals [lastValue] and is expiring, and records the
 * refreshed token in [lastValue].
 */
internal class TokenRefresher(
	private val source: TokenStore,
	private val lastValue: Ref.ObjectRef<String?>,
) : suspend () -> Unit {
	override suspend operator fun invoke() {
		val current = source.tokenFlow.value
		if (current != lastValue.element) {
			lastValue.element = current
			return
		}
		// Only refresh when the current token is still expiring.
		val expired = current != null && JwtUtils.isExpiringSoon(current)
		if (!expired) return
		try {
			if (source.refreshAfterUnauthorized()) {
				lastValue.element = source.tokenFlow.value
			}
		} catch (e: Exception) {
			// A failed refresh keeps the previous token.
		}
	}
}
