/*
 * Event noting that a remote device subscribed through a characteristic's CCCD.
 */
package app.ble.event

data class CccdSubscribed(
    val characteristicUuid: String,
    val remoteDeviceId: String
) : BleEvent()
