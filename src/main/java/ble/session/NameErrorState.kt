package ble.session

/**
 * The platform refused to start BLE advertising; the message carries its error code.
 */
class NameErrorState(message: String, cause: Throwable?) : BleException(message, cause)
