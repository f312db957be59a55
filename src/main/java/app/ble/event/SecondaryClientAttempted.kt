/*
 * Event carrying the remote device ID of a secondary client attempt.
 */
package app.ble.event

data class SecondaryClientAttempted(val remoteDeviceId: String) : BleEvent()
