// Stand-in for camera-view's PreviewViewImplementation (package-private): wraps the real implementation and hands calls on through PreviewBridge.
package preview

import androidx.camera.core.SurfaceRequest
import androidx.camera.view.PreviewBridge
import camera.PreviewCallbacks

abstract class PreviewImpl(
    /** The real PreviewViewImplementation (SurfaceView or TextureView based). */
    val real: Any,
) {
    /**
     * Provides a surface for [surfaceRequest]; [onSurfaceNotInUse] is told once the surface is no
     * longer used.
     */
    fun attachSurface(surfaceRequest: SurfaceRequest, onSurfaceNotInUse: PreviewCallbacks) {
        PreviewBridge.requestSurface(real, surfaceRequest) { onSurfaceNotInUse.onSurfaceNotInUse() }
    }

    fun redrawPreview() {
        PreviewBridge.redrawPreview(real)
    }

    /** Placeholder before the first surface request: it is replaced there, before any use. */
    private class Unset : PreviewImpl(Any())

    companion object {
        @JvmField
        val NONE: PreviewImpl = Unset()
    }
}
