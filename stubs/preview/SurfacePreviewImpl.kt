// Stand-in for camera-view's SurfaceViewImplementation (package-private): the real one, made through PreviewBridge.
package preview

import androidx.camera.view.PreviewBridge

class SurfacePreviewImpl(owner: CameraPreviewView, transform: PreviewTransform) :
    PreviewImpl(PreviewBridge.newSurfaceViewImplementation(owner, transform.real))
