// Stand-in for qrcode-kotlin's qrcode.render.QRCodeGraphics (library not on the class path): wraps an Android Bitmap.
package qrcode.render

import android.graphics.Bitmap

/**
 * The rendered QR code. On Android the native image is a [Bitmap].
 */
class QRCodeGraphics(private val image: Bitmap) {
    fun nativeImage(): Any = image
}
