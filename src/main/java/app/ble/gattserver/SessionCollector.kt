/*
 * Forwards each client event from the peripheral held in connectionRef to
 * GattServerManager.onGattEvent, suspending while that event flow runs.
 */
package app.ble.gattserver

import app.ble.peripheral.BleGattPeripheral
import kotlin.jvm.internal.Ref

internal class SessionCollector(
    private val sessionManager: GattServerManager,
    private val connectionRef: Ref.ObjectRef<BleGattPeripheral>,
) {
    suspend fun run() {
        connectionRef.element.clientEvents.collect { event -> sessionManager.onGattEvent(event) }
    }
}
