package ble.session

/**
 * A client or the session was rejected; [reason] says why.
 */
data class SecondaryRejected(val reason: SecondaryRejectReason) : BleEvent()
