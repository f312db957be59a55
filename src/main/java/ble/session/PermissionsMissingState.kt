package ble.session

/**
 * Runtime Bluetooth permissions are missing; [missing] lists every one that was not granted.
 */
class PermissionsMissingState(
    val missing: List<String>,
) : BleException("Missing Bluetooth permissions: ${missing.joinToString()}")
