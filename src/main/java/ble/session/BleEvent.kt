package ble.session

/**
 * Events of the BLE payment session, as emitted by GattServerManager and the HCE handshake:
 * advertising started, a client connected, a command received, a response sent, MTU changes,
 * rejections and failures.
 */
sealed class BleEvent {
    /**
     * The outcome of one terminal write handled during the handshake: the command outcome, or the
     * failure that ended it.
     */
    data class Finished(val result: Result<Any?>) : BleEvent()
}
