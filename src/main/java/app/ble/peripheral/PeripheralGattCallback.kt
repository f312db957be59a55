/*
 * Handles GATT server events for a peripheral that serves one client, turning each into an event
 * emitted on service.events from service.scope, so the callback returns without waiting for
 * collectors. It shares state with BleGattPeripheral: connectedDevice records the accepted client,
 * gattServer sends responses, and lastValue and sessionIdBytes supply read data. Every response is
 * sent with GATT_SUCCESS inside runCatching, so a failed send is dropped silently.
 */
package app.ble.peripheral

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothProfile
import app.ble.event.CccdSubscribed
import app.ble.event.CharacteristicWritten
import app.ble.event.Connected
import app.ble.event.Disconnected
import app.ble.event.MtuChanged
import app.ble.event.SecondaryClientAttempted
import kotlinx.coroutines.launch

private const val CCCD_UUID_STRING = "00002902-0000-1000-8000-00805F9B34FB"

internal class PeripheralGattCallback(
    private val service: BleGattPeripheral,
) : BluetoothGattServerCallback() {
    override fun onConnectionStateChange(
        device: BluetoothDevice,
        status: Int,
        newState: Int,
    ) {
        val peerShort = shortenAddress(service, device.address)
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // The first connecting device becomes the client. A reconnect from the same
                // address while it is still recorded emits nothing.
                if (service.connectedDevice == null) {
                    service.connectedDevice = device
                    service.scope.launch { service.events.emit(Connected(peerShort)) }
                } else if (service.connectedDevice?.address != device.address) {
                    service.scope.launch {
                        service.events.emit(SecondaryClientAttempted(peerShort))
                    }
                    runCatching {
                        service.gattServer?.cancelConnection(device)
                    }
                }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                // The slot is freed only when the recorded client leaves, yet a Disconnected event
                // is emitted for every device, including rejected secondaries.
                if (service.connectedDevice?.address == device.address) {
                    service.connectedDevice = null
                }
                service.scope.launch { service.events.emit(Disconnected(peerShort)) }
            }
        }
    }

    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray,
    ) {
        val uuid = characteristic.uuid.toString().lowercase()
        // The bytes are copied before the launch so the emitted event holds its own array,
        // independent of the one passed in.
        service.scope.launch {
            service.events.emit(CharacteristicWritten(uuid, value.copyOf()))
        }
        // The response echoes the written bytes and offset, and preparedWrite does not change how
        // the request is handled.
        if (responseNeeded) {
            runCatching {
                service.gattServer?.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_SUCCESS,
                    offset,
                    value,
                )
            }
        }
    }

    override fun onCharacteristicReadRequest(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        characteristic: BluetoothGattCharacteristic,
    ) {
        // A characteristic matching neither UUID reads as an empty array.
        val source =
            when (characteristic.uuid) {
                service.serviceUuid -> service.sessionIdBytes
                service.characteristicUuid -> service.lastValue
                else -> ByteArray(0)
            }
        // Returns the tail starting at offset. With 10 source bytes, offset 4 returns bytes 4..9
        // (6 bytes), offset 10 returns an empty array, and offset 12 also returns empty instead of
        // throwing.
        val payload =
            if (offset <= source.size) {
                source.copyOfRange(offset, source.size)
            } else {
                ByteArray(0)
            }
        runCatching {
            service.gattServer?.sendResponse(
                device,
                requestId,
                BluetoothGatt.GATT_SUCCESS,
                offset,
                payload,
            )
        }
    }

    override fun onMtuChanged(
        device: BluetoothDevice,
        mtu: Int,
    ) {
        val peerShort = shortenAddress(service, device.address)
        service.scope.launch {
            service.events.emit(MtuChanged(peerShort, mtu))
        }
    }

    override fun onDescriptorWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        descriptor: BluetoothGattDescriptor,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray,
    ) {
        // Only a write of the enable-notification value to a descriptor matching CCCD_UUID_STRING,
        // compared case-insensitively, raises CccdSubscribed. Disable or indication values emit
        // nothing.
        if (descriptor.uuid.toString().equals(CCCD_UUID_STRING, ignoreCase = true) &&
            value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        ) {
            val characteristicUuidStr =
                descriptor.characteristic.uuid
                    .toString()
                    .lowercase()
            val peerShort = shortenAddress(service, device.address)
            service.scope.launch {
                service.events.emit(
                    CccdSubscribed(
                        characteristicUuid = characteristicUuidStr,
                        remoteDeviceId = peerShort,
                    ),
                )
            }
        }
        // Any descriptor write that asks for a response gets one echoing its value, whether or not
        // it was a subscription.
        if (responseNeeded) {
            runCatching {
                service.gattServer?.sendResponse(
                    device,
                    requestId,
                    BluetoothGatt.GATT_SUCCESS,
                    offset,
                    value,
                )
            }
        }
    }
}
