package ble.session

/**
 * The device has no Bluetooth adapter, or the adapter cannot act as a BLE advertiser.
 */
class RegistrationFailedState : BleException("BLE advertising is not supported on this device")
