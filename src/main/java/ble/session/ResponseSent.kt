/*
 * A BleEvent naming the session for which a response was sent.
 */
package ble.session

public data class ResponseSent(val sessionId: String) : BleEvent()
