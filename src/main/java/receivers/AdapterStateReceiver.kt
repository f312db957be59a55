package receivers

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ble.gattserver.BluetoothStateMonitor

/**
 * Broadcast receiver whose behaviour is chosen by [kind]; [target] is the object it updates.
 * Kind 2: Bluetooth adapter state changes for a [BluetoothStateMonitor] — STATE_ON sets its state
 * to true, STATE_OFF and STATE_TURNING_OFF set it to false, and transitional states leave it as
 * it is.
 */
class AdapterStateReceiver(
    private val kind: Int,
    private val target: Any,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            2 -> {
                if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
                val monitor = target as BluetoothStateMonitor
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> monitor.state.value = true
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> monitor.state.value = false
                }
            }
            else -> throw IllegalStateException("Unknown receiver kind $kind")
        }
    }
}
