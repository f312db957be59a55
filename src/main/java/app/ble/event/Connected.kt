/*
 * Event recording that the remote device with this ID connected.
 */
package app.ble.event

data class Connected(val remoteDeviceId: String) : BleEvent()
