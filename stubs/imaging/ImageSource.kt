// Stand-in for androidx.camera.core.impl.ImageReaderProxy as the merged reader code implements it (invented name imaging.ImageSource): extends the real interface, with the listener setter taking nullable arguments and a non-null surface.
package imaging

import android.view.Surface
import androidx.camera.core.impl.ImageReaderProxy
import java.util.concurrent.Executor

/**
 * A real ImageReaderProxy. The merged code sets listeners through the nullable overload below; the
 * real setter hands on to it, so CameraX callers reach the same code.
 */
interface ImageSource : ImageReaderProxy {

    /** The surface images are written to; this reader always has one. */
    override fun getSurface(): Surface

    /** Calls [listener] on [executor] whenever an image is ready. */
    fun setOnImageAvailableListener(listener: ImageAvailableListener?, executor: Executor?)

    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        setOnImageAvailableListener(ImageAvailableListener { reader -> listener.onImageAvailable(reader) }, executor as Executor?)
    }
}
