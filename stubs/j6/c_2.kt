// Stand-in for ML Kit's BarcodeScannerImpl (short name j6.c_2): ML Kit is not in this build, so frames are decoded by ZXing; i(image) = process(image), close() releases it (later closes do nothing).
package j6

import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A barcode scanner for the formats in [formats] (Barcode.FORMAT_ flags ORed together; 0 = all).
 * process() reads the frame at once, on the caller's thread (the analyzer's executor), and returns
 * a task already complete with the codes found (an empty list when there are none).
 */
open class c_2 @JvmOverloads constructor(
    @JvmField val formats: Int = Barcode.FORMAT_ALL_FORMATS,
) : f6.a_2 {
    private val closed = AtomicBoolean(false)

    private val hints: Map<DecodeHintType, Any> = mapOf(DecodeHintType.POSSIBLE_FORMATS to zxingFormats(formats))

    /** True once close() has run. */
    val isClosed: Boolean get() = closed.get()

    override fun close() {
        closed.set(true)
    }

    /** process(image): a task with the List<Barcode> found in the upright frame. */
    fun i(image: k6.a_2): U4.o_2 {
        val task = U4.o_2()
        if (closed.get()) {
            task.setException(IllegalStateException("This detector is already closed!"))
            return task
        }
        try {
            task.setResult(decode(image))
        } catch (e: RuntimeException) {
            task.setException(e)
        }
        return task
    }

    private fun decode(input: k6.a_2): List<Barcode> {
        val image = input.image
        // Plane 0 of a YUV_420_888 frame is the luminance, which is all ZXing reads.
        val plane = image.planes[0]
        val width = image.width
        val height = image.height
        val buffer = plane.buffer.duplicate()
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride
        val luminance = ByteArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride)
            }
        }
        val upright = rotate(luminance, width, height, input.rotationDegrees)
        val (w, h) = if (input.rotationDegrees % 180 == 0) width to height else height to width
        val source = PlanarYUVLuminanceSource(upright, w, h, 0, 0, w, h, false)
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        val results = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(bitmap, hints)
        } catch (e: NotFoundException) {
            return emptyList()
        }
        return results.map { result ->
            val points = result.resultPoints?.filterNotNull().orEmpty()
            val box = if (points.isEmpty()) {
                null
            } else {
                Rect(
                    points.minOf { it.x }.toInt(),
                    points.minOf { it.y }.toInt(),
                    points.maxOf { it.x }.toInt(),
                    points.maxOf { it.y }.toInt(),
                )
            }
            Barcode(result.text, mlKitFormat(result.barcodeFormat), box)
        }
    }

    private companion object {
        private val FORMATS = listOf(
            Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128,
            Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
            Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93,
            Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
            Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
            Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8,
            Barcode.FORMAT_ITF to BarcodeFormat.ITF,
            Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
            Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
            Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E,
            Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
            Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC,
        )

        fun zxingFormats(formats: Int): List<BarcodeFormat> =
            FORMATS.filter { (flag, _) -> formats == Barcode.FORMAT_ALL_FORMATS || formats and flag != 0 }.map { it.second }

        fun mlKitFormat(format: BarcodeFormat): Int =
            FORMATS.firstOrNull { it.second == format }?.first ?: Barcode.FORMAT_UNKNOWN

        /** Turns a width x height luminance frame clockwise by [degrees] (0, 90, 180 or 270). */
        fun rotate(data: ByteArray, width: Int, height: Int, degrees: Int): ByteArray {
            if (degrees == 0) return data
            val out = ByteArray(data.size)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val value = data[y * width + x]
                    when (degrees) {
                        90 -> out[x * height + (height - 1 - y)] = value
                        180 -> out[(height - 1 - y) * width + (width - 1 - x)] = value
                        else -> out[(width - 1 - x) * height + y] = value
                    }
                }
            }
            return out
        }
    }
}
