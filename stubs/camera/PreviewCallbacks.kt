// Stand-in for the two PreviewView SurfaceProvider callbacks merged into one class: kind 2 the transformation-info listener, kind 3 the surface-not-in-use callback; hands on to the real CameraX calls.
package camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import app.delegate.TaggedDelegate
import preview.CameraPreviewView
import preview.StreamStateObserver
import util.Logger

/**
 * kind 2: [first] is the camera and [second] the surface request.
 * kind 3: [first] is the stream state observer and [second] the camera.
 */
class PreviewCallbacks(
    private val owner: TaggedDelegate,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : SurfaceRequest.TransformationInfoListener {

    private val view: CameraPreviewView
        get() = owner.delegate as CameraPreviewView

    /** kind 2: the preview's crop/rotation changed, so the transform is updated and redrawn. */
    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        val camera = first as CameraInternal
        val surfaceRequest = second as SurfaceRequest
        Logger.debug("PreviewView", "Preview transformation info updated. $transformationInfo")
        val isFrontCamera = camera.cameraInfoInternal.lensFacing == CameraSelector.LENS_FACING_FRONT
        view.previewTransform.setTransformationInfo(transformationInfo, surfaceRequest.resolution, isFrontCamera)
        view.redrawPreview()
    }

    /**
     * kind 3: the surface is no longer used; the stream goes IDLE if this observer is still the
     * active one, and the observer stops listening to the camera.
     */
    fun onSurfaceNotInUse() {
        val observer = first as StreamStateObserver
        val camera = second as CameraInternal
        if (view.activeStreamStateObserver.compareAndSet(observer, null)) {
            observer.updateStreamState(PreviewView.StreamState.IDLE)
        }
        observer.clear()
        camera.cameraState.removeObserver(observer)
    }
}
