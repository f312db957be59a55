package ble.session

/**
 * BLE advertising has started, so a terminal can now find and connect to the session.
 */
object AdvertisingStarted : BleEvent() {
    override fun toString(): String = "AdvertisingStarted"
}
