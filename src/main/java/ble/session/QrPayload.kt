/*
 * Wraps a single URI string as the payload for a QR code.
 */
package ble.session

public data class QrPayload(val uri: String)
