/*
 * Holds one BLE session's identifier, optional remote device id and start time.
 */
package ble.session

public data class BleSession(
    val sessionId: String,
    val remoteDeviceId: String?,
    val startedAt: Long,
)
