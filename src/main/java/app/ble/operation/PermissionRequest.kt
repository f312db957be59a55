package app.ble.operation

import app.ble.gattserver.qr.BleQrState

/** BLE sheet state asking the screen to run the permission request of [type]. */
data class PermissionRequest(val type: PermissionRequestType) : BleQrState
