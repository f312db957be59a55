// Stand-in for androidx.camera.core.SettableImageProxy (short name camera2.i0_2, an ImageProxy as the lowered analyzer reads it): wraps the real ImageProxy; b.e() = getImage(), e = its ImageInfo, close() hands on.
package camera2

import android.media.Image
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy

class i0_2(@JvmField val real: ImageProxy) : AutoCloseable {

    /** The wrapped proxy (ForwardingImageProxy's mImage). */
    @JvmField
    val b: Wrapped = Wrapped(real)

    /** The frame's image info (rotation, timestamp). */
    @JvmField
    val e: T_2 = T_2(real.imageInfo)

    /** Releases the frame, so CameraX can deliver the next one. */
    override fun close() {
        real.close()
    }

    class Wrapped(private val proxy: ImageProxy) {
        /** getImage(): the frame's media Image, or null when it has none. */
        @androidx.annotation.OptIn(markerClass = [ExperimentalGetImage::class])
        fun e(): Image? = proxy.image
    }
}
