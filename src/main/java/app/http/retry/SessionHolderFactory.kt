/*
 * Supplies fresh SessionHolder objects; instance is one shared factory.
 */
package app.http.retry

internal class SessionHolderFactory : () -> SessionHolder {
	override fun invoke() = SessionHolder()
	companion object {
		val instance = SessionHolderFactory()
	}
}
