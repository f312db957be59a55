package ble.session

/**
 * BLE payments are not available on this terminal.
 */
class BluetoothUnavailable : BleException("Bluetooth is not available on this device")
