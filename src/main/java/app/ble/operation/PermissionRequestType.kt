package app.ble.operation

/** Why the BLE sheet asks the user for something before a BLE payment can start. */
enum class PermissionRequestType {
    /** The runtime Bluetooth permissions must be requested. */
    PERMISSION_REQUEST,
}
