/*
 * Turns Android's callback-based advertising start result into a coroutine result: success resumes
 * the held continuation with Unit, and failure resumes it with a NameErrorState that carries the
 * platform error code.
 */
package app.ble.peripheral

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import ble.session.NameErrorState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AdvertiseResultCallback(
    val continuation: CancellableContinuation<Unit>,
) : AdvertiseCallback() {
    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        // The isActive check skips resuming a continuation that was already cancelled or
        // completed.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onStartFailure(errorCode: Int) {
        if (continuation.isActive) {
            continuation.resumeWithException(
                NameErrorState("BLE advertising failed (code=$errorCode)", null),
            )
        }
    }
}
