// Stand-in for camera-view's PreviewTransformation (package-private): holds the real object and hands calls on through PreviewBridge.
package preview

import android.util.Size
import androidx.camera.core.SurfaceRequest
import androidx.camera.view.PreviewBridge

class PreviewTransform {
    /** The real PreviewTransformation. */
    val real: Any = PreviewBridge.newTransformation()

    /** Records the crop, rotation and mirroring of the preview stream. */
    fun setTransformationInfo(info: SurfaceRequest.TransformationInfo, resolution: Size, isFrontCamera: Boolean) {
        PreviewBridge.setTransformationInfo(real, info, resolution, isFrontCamera)
    }
}
