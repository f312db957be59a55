package app.ble.gattserver.qr

/**
 * What the iPhone (BLE) payment sheet shows. [Idle] while no BLE session is advertising; other
 * states (such as a permission request) implement this interface.
 */
interface BleQrState {
    /** No BLE session: nothing to show. */
    object Idle : BleQrState
}
