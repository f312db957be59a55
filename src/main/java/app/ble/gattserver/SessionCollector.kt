package app.ble.gattserver

import ble.gatt.GattConnection
import kotlin.jvm.internal.Ref

internal class SessionCollector(
    private val sessionManager: SessionManager,
    private val connectionRef: Ref.ObjectRef<GattConnection>,
) {
    suspend fun run() {
        // Reads connectionRef.element once, then forwards every event in order until the flow
        // ends.
        connectionRef.element.events.collect { event -> sessionManager.onGattEvent(event) }
    }
}
