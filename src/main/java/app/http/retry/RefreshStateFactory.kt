/*
 * Supplies fresh RefreshState objects; instance is one shared factory.
 */
package app.http.retry

internal class RefreshStateFactory : () -> RefreshState {
	override fun invoke() = RefreshState()
	companion object {
		val instance = RefreshStateFactory()
	}
}
