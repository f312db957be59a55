package ble.transport

import ble.session.BleException

/**
 * An authenticated BLE response failed a protocol check (field bounds, nonce or timestamp).
 */
class ResponseValidationException(message: String) : BleException(message)
