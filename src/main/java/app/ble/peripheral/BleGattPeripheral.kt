package app.ble.peripheral

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.os.Build
import app.ble.event.BleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.UUID

/**
 * One open GATT server of the BLE payment peripheral. PeripheralGattCallback records the client
 * in [connectedDevice] and emits every callback into [events] through [scope]; GattServerManager
 * collects them from [clientEvents], rotates the session id with [setSessionId] and answers the
 * client with [notifyDevice].
 */
internal class BleGattPeripheral(
    val scope: CoroutineScope,
    /** UUID of the payment service; reading it answers with the current session id. */
    val serviceUuid: UUID,
    /** UUID of the response characteristic; reading it answers with the last notified value. */
    val characteristicUuid: UUID,
) {
    var gattServer: BluetoothGattServer? = null
    var connectedDevice: BluetoothDevice? = null

    /** UTF-8 bytes of the current session id. */
    @Volatile
    var sessionIdBytes: ByteArray = ByteArray(0)
        private set

    /** The last value sent to the client. */
    @Volatile
    var lastValue: ByteArray = ByteArray(0)
        private set

    val events = MutableSharedFlow<BleEvent>(extraBufferCapacity = 64)
    val clientEvents: SharedFlow<BleEvent> = events.asSharedFlow()

    fun setSessionId(sessionId: String) {
        sessionIdBytes = sessionId.toByteArray(Charsets.UTF_8)
    }

    /**
     * Stores [value] as the response and notifies the connected client on the response
     * characteristic. Does nothing beyond storing when no client or server is present.
     */
    @SuppressLint("MissingPermission")
    fun notifyDevice(value: ByteArray) {
        lastValue = value.copyOf()
        val server = gattServer ?: return
        val device = connectedDevice ?: return
        val characteristic = server.getService(serviceUuid)?.getCharacteristic(characteristicUuid) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            server.notifyCharacteristicChanged(device, characteristic, false, value)
        } else {
            @Suppress("DEPRECATION")
            characteristic.value = value
            @Suppress("DEPRECATION")
            server.notifyCharacteristicChanged(device, characteristic, false)
        }
    }

    companion object {
        /** Advertised payment service. */
        val SERVICE_UUID: UUID = UUID.fromString("0000FFAA-0000-1000-8000-00805F9B34FB")

        /** Characteristic the terminal writes its commands to. */
        val COMMAND_UUID: UUID = UUID.fromString("0000FFB2-0000-1000-8000-00805F9B34FB")

        /** Characteristic the response is notified on. */
        val RESPONSE_UUID: UUID = UUID.fromString("0000FFB3-0000-1000-8000-00805F9B34FB")

        /** Properties of the response characteristic. */
        const val RESPONSE_PROPERTIES: Int =
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY
    }
}
