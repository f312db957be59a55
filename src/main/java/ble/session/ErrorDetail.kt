package ble.session

/**
 * A session failure described by its message, with an optional cause.
 */
class ErrorDetail(message: String, cause: Throwable?) : BleException(message, cause)
