/*
 * Supplies fresh ConfigHolder objects; instance is one shared factory.
 */
package app.http.retry

internal class ConfigHolderFactory : () -> ConfigHolder {
	override fun invoke() = ConfigHolder()
	companion object {
		val instance = ConfigHolderFactory()
	}
}
