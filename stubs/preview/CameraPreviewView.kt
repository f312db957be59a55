// Stand-in for camera-view's PreviewView internals that its SurfaceProvider touches (implementation, transform, stream state, overlay); a FrameLayout whose parts are the real camera-view classes.
package preview

import android.content.Context
import android.graphics.Rect
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.view.PreviewBridge
import androidx.camera.view.PreviewView
import androidx.camera.view.ScreenFlashView
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicReference

open class CameraPreviewView(context: Context) : FrameLayout(context) {

    /** Info of the camera currently streaming into this view. */
    var cameraInfo: CameraInfoInternal? = null

    /** The camera sensor area, written under the holder's lock (used for metering points). */
    val sensorRectHolder = SensorRectHolder()

    var implementation: PreviewImpl = PreviewImpl.NONE

    var implementationMode: PreviewView.ImplementationMode = PreviewView.ImplementationMode.PERFORMANCE

    val previewTransform = PreviewTransform()

    val previewStreamState = MutableLiveData(PreviewView.StreamState.IDLE)

    val activeStreamStateObserver = AtomicReference<StreamStateObserver?>()

    /** Full-view overlay for the screen flash, added on the first surface request. */
    val overlayView = ScreenFlashView(context)

    /** Redraws the preview after a transform change. */
    fun redrawPreview() {
        if (implementation !== PreviewImpl.NONE) implementation.redrawPreview()
    }

    class SensorRectHolder {
        var sensorRect: Rect? = null
    }

    companion object {
        /**
         * True when the request needs a TextureView: compatible mode, old API levels, legacy
         * cameras, RGBA8888 output or devices whose SurfaceView is known to misbehave.
         */
        @JvmStatic
        fun shouldUseTextureView(surfaceRequest: SurfaceRequest, mode: PreviewView.ImplementationMode): Boolean =
            PreviewBridge.shouldUseTextureView(surfaceRequest, mode)
    }
}
