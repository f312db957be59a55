package ble.session

/**
 * Bluetooth is present but cannot be used right now (e.g. it is switched off).
 */
class PhoneErrorState(message: String, cause: Throwable?) : BleException(message, cause)
