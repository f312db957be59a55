// Stand-in for the drawing state of qrcode-kotlin's Android QRCodeGraphics (invented name drawing.CanvasBuffer; app.graphics.BitmapCanvas holds it): the bitmap, its canvas and the paints by colour.
package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class CanvasBuffer {
    lateinit var bitmap: Bitmap
    lateinit var canvas: Canvas

    /** The paints made so far, one per colour. */
    var map: MutableMap<Int, Paint> = LinkedHashMap()

    /** The paint of [color], made on first use with [style] and [strokeWidth]. */
    fun paintFor(color: Int, style: Paint.Style, strokeWidth: Double): Paint =
        map.getOrPut(color) {
            Paint().also {
                it.color = color
                it.style = style
                it.strokeWidth = strokeWidth.toFloat()
            }
        }
}
