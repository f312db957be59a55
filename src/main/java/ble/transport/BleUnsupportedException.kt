package ble.transport

import ble.session.BleException

/**
 * This device cannot run the BLE peripheral (advertising is not supported).
 */
class BleUnsupportedException : BleException("BLE peripheral mode is not supported on this device")
