/*
 * Starts and stops connectable BLE advertising of one fixed service UUID, suspending the caller
 * until Android reports whether advertising began. startAdvertising checks the adapter, its
 * enabled state and the runtime permissions before touching the radio, then stores the advertiser
 * and its callback under a lock. stopAdvertising reads and clears that same pair, so it can run
 * from the cancellation handler or be called from outside. Only the most recent advertiser and
 * callback are remembered.
 */
package app.ble.peripheral

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import androidx.core.content.PermissionChecker
import ble.session.PermissionsMissingState
import ble.session.PhoneErrorState
import ble.session.RegistrationFailedState
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID

internal class BlePeripheralAdvertiser(
    private val context: Context,
    private val adapter: BluetoothAdapter?,
) {
    /**
     * Guards the advertiser and callback pair, which startAdvertising writes and stopAdvertising
     * reads, possibly from a cancellation handler on another thread.
     */
    private val lock = Any()

    private var advertiser: BluetoothLeAdvertiser? = null

    private var advertiseCallback: AdvertiseResultCallback? = null

    suspend fun startAdvertising() {
        val adapter = adapter ?: throw RegistrationFailedState()
        if (!adapter.isEnabled) {
            throw PhoneErrorState(
                "Bluetooth is disabled. Enable it in system settings.",
                null,
            )
        }
        val missing = mutableListOf<String>()
        // Runtime Bluetooth permissions apply from API 31. On older versions the list stays empty
        // and the check passes. Both permissions are collected so one exception names every
        // missing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missing.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            }
            if (PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missing.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        if (missing.isNotEmpty()) {
            throw PermissionsMissingState(missing)
        }
        val bleAdvertiser =
            adapter.bluetoothLeAdvertiser ?: throw RegistrationFailedState()

        // A timeout of 0 keeps advertising running until stopAdvertising is called, and
        // connectable mode lets centrals open a GATT connection.
        val advertiseSettings =
            AdvertiseSettings
                .Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setConnectable(true)
                .setTimeout(0)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM)
                .build()

        val advertiseData =
            AdvertiseData
                .Builder()
                .addServiceUuid(ParcelUuid(UUID.fromString("0000FFAA-0000-1000-8000-00805F9B34FB")))
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .build()

        // Resumes only when AdvertiseResultCallback reports a result, so the exception from
        // onStartFailure is thrown out of this call.
        suspendCancellableCoroutine<Unit> { cont ->
            val cb = AdvertiseResultCallback(cont)
            synchronized(lock) {
                advertiser = bleAdvertiser
                advertiseCallback = cb
            }
            bleAdvertiser.startAdvertising(
                advertiseSettings,
                advertiseData,
                cb,
            )
            // If the waiting coroutine is cancelled, the advertisement is torn down using the pair
            // stored above.
            cont.invokeOnCancellation {
                stopAdvertising()
            }
        }
    }

    fun stopAdvertising() {
        synchronized(lock) {
            val currentAdvertiser = advertiser
            val cb = advertiseCallback
            if (currentAdvertiser != null && cb != null) {
                // Errors from the platform stop call are swallowed so the fields below are always
                // cleared. With nothing stored, the call only resets them to null.
                runCatching {
                    currentAdvertiser.stopAdvertising(cb)
                }
            }
            advertiser = null
            advertiseCallback = null
        }
    }
}
