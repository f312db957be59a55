/*
 * A BleEvent carrying the identifier of a remote device that connected.
 */
package ble.session

public data class ClientConnected(val remoteDeviceId: String) : BleEvent()
