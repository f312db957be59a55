package app.ble.gattserver

/** Whether paying with an iPhone over BLE is offered on this terminal. */
class BleFeatureFlag(val blePaymentEnabled: Boolean)
