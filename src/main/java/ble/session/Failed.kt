/*
 * A BleEvent that wraps a BleException as its error.
 */
package ble.session

public data class Failed(val error: BleException) : BleEvent()
