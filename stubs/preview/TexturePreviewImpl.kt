// Stand-in for camera-view's TextureViewImplementation (package-private): the real one, made through PreviewBridge; its two reset fields are written through to the real object.
package preview

import androidx.camera.view.PreviewBridge
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicReference

class TexturePreviewImpl(owner: CameraPreviewView, transform: PreviewTransform) :
    PreviewImpl(PreviewBridge.newTextureViewImplementation(owner, transform.real)) {

    /** Whether the SurfaceTexture is detached from its TextureView (released for reuse). */
    var surfaceReleased: Boolean = false
        set(value) {
            field = value
            PreviewBridge.setSurfaceTextureDetached(real, value)
        }

    /** Completer of the pending "next frame" future, if one waits. */
    var pendingCompleter: AtomicReference<CallbackToFutureAdapter.Completer<Void>> = AtomicReference()
        set(value) {
            field = value
            PreviewBridge.setNextFrameCompleter(real, value)
        }
}
