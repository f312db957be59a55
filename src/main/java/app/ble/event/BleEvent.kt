package app.ble.event

/**
 * Raw GATT server callbacks (connections, writes, MTU, subscriptions), as the peripheral emits
 * them to GattServerManager.
 */
sealed class BleEvent
