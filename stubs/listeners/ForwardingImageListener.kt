// Stand-in for CameraX's NoMetadataImageReader listener lambda (invented name listeners.ForwardingImageListener): tells the caller's listener about the wrapping reader, not the wrapped one.
package listeners

import androidx.camera.core.impl.ImageReaderProxy
import imaging.ImageAvailableListener

/** Forwards each "image available" from the wrapped reader to [listener], naming [source] as the reader. */
class ForwardingImageListener(
    private val source: ImageReaderProxy,
    @JvmField val kind: Int,
    private val listener: ImageReaderProxy.OnImageAvailableListener?,
) : ImageAvailableListener {
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        listener?.onImageAvailable(source)
    }
}
