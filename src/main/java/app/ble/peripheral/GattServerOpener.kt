package app.ble.peripheral

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import ble.session.BluetoothUnavailable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.UUID

/**
 * Opens the GATT server of the payment peripheral: the payment service with its session-id,
 * command and response characteristics, served by [PeripheralGattCallback].
 */
internal class GattServerOpener(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Opens a new server and returns its peripheral. Throws [BluetoothUnavailable] when the
     * platform cannot open a GATT server.
     */
    @SuppressLint("MissingPermission")
    fun openServer(): BleGattPeripheral {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            ?: throw BluetoothUnavailable()
        val peripheral = BleGattPeripheral(
            scope = CoroutineScope(SupervisorJob() + dispatcher),
            serviceUuid = BleGattPeripheral.SERVICE_UUID,
            characteristicUuid = BleGattPeripheral.RESPONSE_UUID,
        )
        val server = manager.openGattServer(context, PeripheralGattCallback(peripheral))
            ?: throw BluetoothUnavailable()

        val service = BluetoothGattService(
            BleGattPeripheral.SERVICE_UUID,
            BluetoothGattService.SERVICE_TYPE_PRIMARY,
        )
        // PeripheralGattCallback answers reads of the service UUID with the session id.
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                BleGattPeripheral.SERVICE_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ,
            ),
        )
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                BleGattPeripheral.COMMAND_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE,
            ),
        )
        val response = BluetoothGattCharacteristic(
            BleGattPeripheral.RESPONSE_UUID,
            BleGattPeripheral.RESPONSE_PROPERTIES,
            BluetoothGattCharacteristic.PERMISSION_READ,
        )
        // The client enables notifications through the CCCD.
        response.addDescriptor(
            BluetoothGattDescriptor(
                UUID.fromString(CCCD_UUID),
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE,
            ),
        )
        service.addCharacteristic(response)
        server.addService(service)
        peripheral.gattServer = server
        return peripheral
    }

    private companion object {
        const val CCCD_UUID = "00002902-0000-1000-8000-00805F9B34FB"
    }
}
