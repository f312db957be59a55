/*
 * Exposes System.currentTimeMillis as a reusable () -> Long clock function.
 */
package app.ble.gattserver

object CurrentTimeSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
