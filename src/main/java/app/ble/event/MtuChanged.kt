/*
 * Event reporting the changed MTU value for a remote device, by ID.
 */
package app.ble.event

data class MtuChanged(val remoteDeviceId: String, val mtu: Int) : BleEvent()
