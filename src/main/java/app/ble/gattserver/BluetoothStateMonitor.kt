package app.ble.gattserver

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import app.ui.wallet.PermissionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import receivers.AdapterStateReceiver

/**
 * Monitors Bluetooth adapter state.
 *
 * Exposes two properties:
 * - [isBluetoothLeSupported] — static hardware capability check, not expected to change
 * - [stateFlow] — adapter on/off state
 */
class BluetoothStateMonitor(
    val context: Context,
    val adapter: BluetoothAdapter?,
    val applicationScope: CoroutineScope,
) {
    /** True if the device has BLE hardware support and a Bluetooth adapter. Static for session lifetime. */
    val isBluetoothLeSupported: Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && adapter != null

    /**
     * Without an adapter the starting value is false. On Android S and later, reading isEnabled
     * needs BLUETOOTH_CONNECT, so without the grant it also starts false. A SecurityException from
     * isEnabled also yields false.
     */
    val state = MutableStateFlow(
        if (adapter == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        ) try { adapter?.isEnabled ?: false } catch (e: SecurityException) { false } else false
    )

    val stateFlow: StateFlow<Boolean> = state.asStateFlow()

    /**
     * Later on/off changes come through ACTION_STATE_CHANGED broadcasts. Each instance registers
     * its own receiver.
     */
    init {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(AdapterStateReceiver(2, this), filter)
    }
}
