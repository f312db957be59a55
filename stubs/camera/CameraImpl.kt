// Stand-in for androidx.camera.camera2.internal.Camera2CameraImpl (invented name camera.CameraImpl): plain stand-in, the real fields are package-private.
package camera

import android.hardware.camera2.CameraDevice
import androidx.camera.core.Logger

/**
 * A camera: its open device, its lifecycle state, how often it has been reopened, and the capture
 * sessions it has released but that have not finished closing yet.
 */
open class CameraImpl(@JvmField val cameraId: String) {

    /** The camera's lifecycle states. */
    enum class InternalState {
        INITIALIZED,
        PENDING_OPEN,
        CLOSING,
        RELEASING,
        REOPENING_QUIRK,
        REOPENING,
        OPENING,
        OPENED,
        CONFIGURED,
        RELEASED,
    }

    /** Released sessions, each with the future that completes when it has closed. */
    @JvmField
    val releasedSessions: MutableMap<CaptureSession, Any?> = LinkedHashMap()

    @JvmField
    @Volatile
    var state: InternalState = InternalState.INITIALIZED

    /** How many times the camera was reopened after an error; 0 when none is pending. */
    @JvmField
    var reopenCount: Int = 0

    /** The open device, or null while closed. */
    @JvmField
    var device: CameraDevice? = null

    fun debugLog(message: String, throwable: Throwable?) {
        if (throwable != null) Logger.d(TAG, "{$this} $message", throwable) else Logger.d(TAG, "{$this} $message")
    }

    override fun toString(): String = "Camera@${Integer.toHexString(hashCode())}[id=$cameraId]"

    private companion object {
        const val TAG = "Camera2CameraImpl"
    }
}
