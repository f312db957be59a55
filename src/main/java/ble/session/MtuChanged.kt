package ble.session

/**
 * The client negotiated a new MTU for the session.
 */
data class MtuChanged(val mtu: Int) : BleEvent()
