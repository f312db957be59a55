// Stand-in for androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper (invented name camera.CaptureCallbackAdapter): the real class is package-private, so this does the same job.
package camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import java.util.concurrent.Executor

/**
 * A capture callback that runs every event of [callback] on [executor] instead of the session's
 * handler thread.
 */
class CaptureCallbackAdapter(
    private val executor: Executor,
    @JvmField val callback: CameraCaptureSession.CaptureCallback,
) : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        executor.execute { callback.onCaptureStarted(session, request, timestamp, frameNumber) }
    }

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
        executor.execute { callback.onCaptureProgressed(session, request, partialResult) }
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        executor.execute { callback.onCaptureCompleted(session, request, result) }
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        executor.execute { callback.onCaptureFailed(session, request, failure) }
    }

    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) {
        executor.execute { callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber) }
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        executor.execute { callback.onCaptureSequenceAborted(session, sequenceId) }
    }

    override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) {
        executor.execute { callback.onCaptureBufferLost(session, request, target, frameNumber) }
    }
}
