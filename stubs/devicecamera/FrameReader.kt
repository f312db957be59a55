// Stand-in for the image reader on the device camera's output (android.media.ImageReader behind CameraX's ImageReaderProxy), which Robolectric can't run: holds the frames the camera writes, as YUV_420_888 media Images.
package devicecamera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.FlashState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.TagBundle
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * A reader of [width] x [height] frames holding at most [maxImages] at a time (queued or acquired
 * and not yet closed): a frame that comes while it is full is dropped, as a device's reader
 * stalls the camera. Each frame queued tells the listener on its executor.
 */
internal class FrameReader(
    private val width: Int,
    private val height: Int,
    private val format: Int,
    private val maxImages: Int,
) : ImageReaderProxy {

    private val surface = Surface(SurfaceTexture(false))

    /** Guarded by this. */
    private val queued = ArrayDeque<Frame>()
    private var open = 0
    private var closed = false
    private var listener: ImageReaderProxy.OnImageAvailableListener? = null
    private var listenerExecutor: Executor? = null

    init {
        DeviceCamera.readers.add(this)
    }

    /** The camera writes one frame showing [scene]. */
    fun expose(scene: Bitmap?) {
        synchronized(this) {
            if (closed || open >= maxImages) return
            open++
            queued.add(Frame(this, width, height, SystemClock.uptimeMillis() * 1_000_000L, scene))
        }
        val (listener, executor) = synchronized(this) { listener to listenerExecutor }
        if (listener != null && executor != null) executor.execute { listener.onImageAvailable(this) }
    }

    /** A frame has been closed by whoever held it. */
    fun release() {
        synchronized(this) { open-- }
    }

    override fun acquireLatestImage(): ImageProxy? = synchronized(this) {
        val latest = queued.pollLast() ?: return null
        while (queued.isNotEmpty()) queued.poll()!!.close()
        FrameProxy(latest)
    }

    override fun acquireNextImage(): ImageProxy? = synchronized(this) { queued.poll()?.let { FrameProxy(it) } }

    override fun close() {
        val left = synchronized(this) {
            closed = true
            listener = null
            queued.toList().also { queued.clear() }
        }
        left.forEach { it.close() }
        DeviceCamera.readers.remove(this)
        surface.release()
    }

    override fun getHeight(): Int = height
    override fun getWidth(): Int = width
    override fun getImageFormat(): Int = format
    override fun getMaxImages(): Int = maxImages
    override fun getSurface(): Surface = surface

    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        synchronized(this) {
            this.listener = listener
            listenerExecutor = executor
        }
    }

    override fun clearOnImageAvailableListener() {
        synchronized(this) { listener = null }
    }

    /**
     * One YUV_420_888 frame: the luminance of [scene] fitted into the middle of the frame (90%
     * of it) on grey, chroma neutral.
     */
    class Frame(
        private val reader: FrameReader,
        private val width: Int,
        private val height: Int,
        private val timestamp: Long,
        scene: Bitmap?,
    ) : Image() {
        private var released = false
        private val planes: Array<Plane>

        init {
            val y = ByteArray(width * height) { 0x80.toByte() }
            if (scene != null) {
                val pixels = IntArray(scene.width * scene.height)
                scene.getPixels(pixels, 0, scene.width, 0, 0, scene.width, scene.height)
                val scale = minOf(width.toFloat() / scene.width, height.toFloat() / scene.height) * 0.9f
                val shownWidth = (scene.width * scale).toInt()
                val shownHeight = (scene.height * scale).toInt()
                val left = (width - shownWidth) / 2
                val top = (height - shownHeight) / 2
                for (row in 0 until shownHeight) {
                    for (column in 0 until shownWidth) {
                        val pixel = pixels[(row / scale).toInt() * scene.width + (column / scale).toInt()]
                        val luma = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000
                        y[(top + row) * width + left + column] = luma.toByte()
                    }
                }
            }
            val chroma = ByteArray((width / 2) * (height / 2)) { 0x80.toByte() }
            planes = arrayOf(FramePlane(y, width), FramePlane(chroma, width / 2), FramePlane(chroma.copyOf(), width / 2))
        }

        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getWidth(): Int = width
        override fun getHeight(): Int = height
        override fun getTimestamp(): Long = timestamp
        override fun getTransform(): Int = 0
        override fun getScalingMode(): Int = 0
        override fun getPlanes(): Array<Plane> = planes

        override fun close() {
            synchronized(this) {
                if (released) return
                released = true
            }
            reader.release()
        }
    }

    private class FramePlane(private val bytes: ByteArray, private val rowStride: Int) : Image.Plane() {
        override fun getRowStride(): Int = rowStride
        override fun getPixelStride(): Int = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    /** The frame as CameraX's reader hands it on: an ImageProxy over the media Image. */
    private class FrameProxy(private val frame: Frame) : ImageProxy {
        private var cropRect = Rect(0, 0, frame.width, frame.height)
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), frame.timestamp, 0, Matrix(), FlashState.UNKNOWN)
        private val planes = frame.planes.map { plane ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride(): Int = plane.rowStride
                override fun getPixelStride(): Int = plane.pixelStride
                override fun getBuffer(): ByteBuffer = plane.buffer
            }
        }.toTypedArray<ImageProxy.PlaneProxy>()

        override fun close() = frame.close()
        override fun getCropRect(): Rect = cropRect
        override fun setCropRect(rect: Rect?) {
            cropRect = rect ?: Rect(0, 0, frame.width, frame.height)
        }
        override fun getFormat(): Int = frame.format
        override fun getHeight(): Int = frame.height
        override fun getWidth(): Int = frame.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes
        override fun getImageInfo(): ImageInfo = info
        override fun getImage(): Image = frame
    }
}
