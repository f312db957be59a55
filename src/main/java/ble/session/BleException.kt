package ble.session

/**
 * Base of every BLE session failure. The message and cause are passed through unchanged.
 */
abstract class BleException(
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause)
