/*
 * Lazily builds a w-by-h ARGB_8888 bitmap with a Canvas that draws into it, and caches the
 * resulting buffer. It also paints filled rectangles onto that bitmap. Every drawing call goes
 * through getOrCreateCanvas first.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import drawing.CanvasBuffer
import java.util.LinkedHashMap

/**
 * Names of every Bitmap.CompressFormat constant, in enum declaration order.
 */
private val formatNames: Array<String> =
    Bitmap.CompressFormat.entries.map { it.name }.toTypedArray()

class BitmapCanvas(val w: Int, val h: Int) {

    // Cached buffer; null until the first getOrCreateCanvas call fills it.
    var bitmap: CanvasBuffer? = null

    fun getOrCreateCanvas(): CanvasBuffer =
        bitmap ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            .let { bmp ->
                CanvasBuffer().apply {
                    // Inside apply this sets the new CanvasBuffer's own bitmap, not the outer
                    // field; the also step sets that afterwards.
                    bitmap = bmp
                    canvas = Canvas(bmp)
                    map = LinkedHashMap()
                }
            }
            .also { bitmap = it }

    /** The drawn image, an Android Bitmap. */
    fun nativeImage(): Any = getOrCreateCanvas().bitmap


    // Rect takes right and bottom edges, so x=10, width=5 gives left 10 and right 15.
    fun fillRect(x: Int, y: Int, width: Int, height: Int, color: Int) {
        with(getOrCreateCanvas()) {
            this.canvas.drawRect(
                Rect(x, y, x + width, y + height),
                paintFor(
                    color,
                    Paint.Style.FILL,
                    0.0
                )
            )
        }
    }

}
