package callbacks

import android.graphics.Rect
import androidx.compose.foundation.lazy.LazyListScope
import app.cart2.LayoutMode
import app.ui.mode.LayoutModeOption
import camera2.BarcodeScannerCallback
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Callback bodies merged into one class; [kind] picks the body and [first], [second], [third] hold
 * what it captured.
 *
 * [SCAN_AREA_FILTER] (the barcode scanner's success listener): takes the barcodes found in one
 * frame and hands the text of the first one whose centre lies inside the scan area (first, a Rect
 * in screen pixels) to the BarcodeScannerCallback (third). The frame (second) gives the image size:
 * the preview fills the screen (FILL_CENTER), so frame positions are scaled by the larger of the two
 * ratios and centred, as the preview shows them.
 */
class LambdaDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Any? {

    /** The catalog layout screen's list of choices: [LAYOUT_OPTIONS], one LayoutModeOption each. */
    constructor(selectedMode: LayoutMode, kind: Int, onSelect: (LayoutMode) -> Unit) : this(kind, selectedMode, null, onSelect)

    /** The barcode scanner's scan-area filter. */
    constructor(scanArea: Rect, imageProxy: camera2.i0_2, callback: BarcodeScannerCallback) :
        this(SCAN_AREA_FILTER, scanArea, imageProxy, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            SCAN_AREA_FILTER -> {
                val barcodes = p1 as List<Barcode>
                val scanArea = first as Rect
                val frame = (second as camera2.i0_2).real
                val callback = third as BarcodeScannerCallback
                // The frame as the preview shows it: upright, so a quarter turn swaps its sides.
                val quarterTurn = frame.imageInfo.rotationDegrees % 180 != 0
                val frameWidth = (if (quarterTurn) frame.height else frame.width).toFloat()
                val frameHeight = (if (quarterTurn) frame.width else frame.height).toFloat()
                val metrics = callback.context.resources.displayMetrics
                val screenWidth = metrics.widthPixels.toFloat()
                val screenHeight = metrics.heightPixels.toFloat()
                val scale = maxOf(screenWidth / frameWidth, screenHeight / frameHeight)
                val offsetX = (screenWidth - frameWidth * scale) / 2
                val offsetY = (screenHeight - frameHeight * scale) / 2
                val code = barcodes.firstOrNull { barcode ->
                    val box = barcode.boundingBox
                    barcode.rawValue != null && box != null &&
                        scanArea.contains(
                            (box.exactCenterX() * scale + offsetX).toInt(),
                            (box.exactCenterY() * scale + offsetY).toInt(),
                        )
                }?.rawValue
                if (code != null) {
                    callback.invoke(code)
                }
                return Unit
            }
            LAYOUT_OPTIONS -> {
                val scope = p1 as LazyListScope
                val selectedMode = first as LayoutMode
                val onSelect = third as (LayoutMode) -> Unit
                // Automatic, grid, horizontal and list; LayoutModeOption's own variant 2 is this list.
                for (variant in intArrayOf(0, 1, 3, 4)) {
                    scope.item { LayoutModeOption(selectedMode, onSelect, variant).invoke(this) }
                }
                return Unit
            }
            else -> throw IllegalStateException("LambdaDispatcher: unknown kind $kind")
        }
    }

    private companion object {
        const val SCAN_AREA_FILTER = -1
        const val LAYOUT_OPTIONS = 26
    }
}
