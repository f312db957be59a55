/*
 * Supplies fresh TokenRefreshState objects; instance is one shared factory.
 */
package app.http.retry

internal class TokenRefreshStateFactory : () -> TokenRefreshState {
	override fun invoke() = TokenRefreshState()
	companion object {
		val instance = TokenRefreshStateFactory()
	}
}
