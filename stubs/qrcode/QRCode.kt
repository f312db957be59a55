// Stand-in for qrcode-kotlin's qrcode.QRCode and its builder (library not on the class path): hands on to ZXing's QRCodeWriter; the app's BitmapCanvas (the library's QRCodeGraphics) draws it.
package qrcode

import app.graphics.BitmapCanvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import qrcode.raw.ErrorCorrectionLevel

/**
 * An encoded QR code. [render] draws it on a BitmapCanvas as square cells of [squareSize] pixels, dark on light,
 * with ZXing's quiet zone around it.
 */
class QRCode internal constructor(
    private val matrix: BitMatrix,
    private val squareSize: Int,
) {
    fun render(): BitmapCanvas {
        val graphics = BitmapCanvas(matrix.width * squareSize, matrix.height * squareSize)
        graphics.fillRect(0, 0, graphics.w, graphics.h, Color.WHITE)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y)) {
                    graphics.fillRect(x * squareSize, y * squareSize, squareSize, squareSize, Color.BLACK)
                }
            }
        }
        return graphics
    }

    companion object {
        /** Default cell size in pixels, as in qrcode-kotlin. */
        const val DEFAULT_SQUARE_SIZE = 25

        /** A builder for a QR code drawn with square cells. */
        @JvmStatic
        fun ofSquares(): QRCodeBuilder = QRCodeBuilder()
    }
}

/**
 * Collects the options of a QR code, then encodes the data with [build].
 */
class QRCodeBuilder internal constructor() {
    private var errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.LOW

    fun withErrorCorrectionLevel(level: ErrorCorrectionLevel): QRCodeBuilder = apply {
        errorCorrectionLevel = level
    }

    /** Encodes [data]; width and height 0 give one matrix cell per QR module. */
    fun build(data: String): QRCode {
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel.zxingLevel,
            EncodeHintType.CHARACTER_SET to "UTF-8",
        )
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 0, 0, hints)
        return QRCode(matrix, QRCode.DEFAULT_SQUARE_SIZE)
    }
}
