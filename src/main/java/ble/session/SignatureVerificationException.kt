package ble.session

/**
 * The signature on a BLE response could not be verified.
 */
class SignatureVerificationException(message: String) : BleException(message)
