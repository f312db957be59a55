// Stand-in for camera-view's PreviewStreamStateObserver (package-private): wraps the real observer, made through PreviewBridge.
package preview

import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.Observable
import androidx.camera.view.PreviewBridge
import androidx.camera.view.PreviewView
import androidx.lifecycle.MutableLiveData

/** Turns camera state changes into PreviewView.StreamState updates (IDLE / STREAMING). */
class StreamStateObserver(
    cameraInfo: CameraInfoInternal,
    previewStreamState: MutableLiveData<PreviewView.StreamState>,
    implementation: PreviewImpl,
) : Observable.Observer<CameraInternal.State> {

    private val real: Observable.Observer<CameraInternal.State> =
        PreviewBridge.newStreamStateObserver(cameraInfo, previewStreamState, implementation.real)

    override fun onNewData(value: CameraInternal.State?) {
        real.onNewData(value)
    }

    override fun onError(t: Throwable) {
        real.onError(t)
    }

    fun updateStreamState(state: PreviewView.StreamState) {
        PreviewBridge.updateStreamState(real, state)
    }

    /** Stops any pending stream-state flow. */
    fun clear() {
        PreviewBridge.clearStreamStateObserver(real)
    }
}
