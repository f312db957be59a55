/*
 * Supplies fresh NetworkStateHolder objects; instance is one shared factory.
 */
package app.http.retry

internal class NetworkStateHolderFactory : () -> NetworkStateHolder {
	override fun invoke() = NetworkStateHolder()
	companion object {
		val instance = NetworkStateHolderFactory()
	}
}
