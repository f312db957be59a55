/*
 * Implements the draw-scope calls on the canvas held in drawParams, decoding packed positions and
 * sizes into float edges and preparing a platform paint for each call. Two paints are created
 * lazily and then reused: fillPaint for Fill styles, and strokePaint for StrokeKey styles and both
 * line calls. obtainStrokePaint picks and shapes the paint for a style, obtainFillPaint adds a
 * solid color on top, and configurePaint adds a brush or plain black instead. Because the paints
 * persist between calls, each path rewrites every property its drawing depends on and calls a
 * setter only when the stored value differs.
 */
package drawing

import android.graphics.Paint
import delegates.SwitchDelegate
import drawcontext.CanvasBuffer
import geometry.PackedSize
import graphics.Colors
import graphics.GraphicsImage
import graphics.GraphicsPath
import graphics.PaintBrush
import graphics.PaintColorFilter
import graphics.Paints
import graphics.StrokePathEffect
import platform.PaintWrapper
import ui.density.LayoutDirection

// Offsets and sizes arrive as packed floats: x/width in the high 32 bits, y/height in the low 32 bits.
class CanvasDrawScope :
    RegistrationFailedState {

    /**
     * Every call reads this mutable state. The canvas starts as EmptyCanvas and the size as zero,
     * so both must be set before drawing reaches a real canvas.
     */
    val drawParams = DrawParams(
        density = DrawDefaults.density,
        layoutDirection = LayoutDirection.Ltr,
        canvas = EmptyCanvas,
        size = PackedSize(0L)
    )

    /**
     * The buffer gets this scope as its drawScope before the scope is used.
     */
    override val drawContext: CanvasBuffer = CanvasBuffer().also {
        it.drawScope = this
        it.transform = SwitchDelegate(18, it)
    }

    /** The [LayoutDirection] used while drawing. */
    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    /** Display density used while drawing. */
    override val density: Float
        get() = drawParams.density.density

    override val fontScale: Float
        get() = drawParams.density.fontScale

    /** Cached paints for the fill and stroke styles, reused across draw calls. */
    var fillPaint: PaintWrapper? = null
    /**
     * Null until the first stroke or line call creates it with style 1. fillPaint is likewise
     * created with style 0 on first Fill use.
     */
    var strokePaint: PaintWrapper? = null

    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        blendMode: Int
    ) {
        val canvas = drawParams.canvas
        // Worked example: topLeft packing x 10 and y 20, with size packing 30 by 40, gives left
        // 10, top 20, right 40 and bottom 60.
        canvas.drawRect(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()) + Float.fromBits((size and 0xFFFFFFFF).toInt()),
            obtainFillPaint(Fill, color, alpha, blendMode)
        )
    }

    /**
     * Draws path with a paint shaped by style and filled by brush, with no color filter, blend
     * mode 3 and filter quality 1.
     */
    override fun drawImage(
        path: GraphicsPath,
        brush: PaintBrush,
        alpha: Float,
        style: DeviceNameKey,
        blendMode: Int
    ) {
        drawParams.canvas.drawPath(
            path,
            configurePaint(brush, style, alpha, null, blendMode, 1)
        )
    }

    /**
     * Draws path in a solid color at full alpha. style chooses between the shared fill and stroke
     * paints.
     */
    override fun drawPath(
        path: GraphicsPath,
        color: Long,
        style: DeviceNameKey
    ) {
        drawParams.canvas.drawPath(
            path,
            obtainFillPaint(style, color, 1.0f, 3)
        )
    }

    /**
     * Prepares the shared paint for style. A non-null brush applies itself with alpha and the
     * scope size. A null brush clears any shader and sets black at the requested alpha. Color
     * filter, blend mode and filter quality are then set in both cases.
     */
    fun configurePaint(
        brush: PaintBrush?,
        style: DeviceNameKey,
        alpha: Float,
        colorFilter: PaintColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ): PaintWrapper {
        val paint = obtainStrokePaint(style)
        if (brush != null) {
            brush.applyTo(alpha, size, paint)
        } else {
            if (paint.shader != null) {
                paint.setShader(null)
            }
            val currentColor = Paints.colorFromArgb((paint.internalPaint as Paint).color)
            val black = Colors.BLACK
            if (!Colors.isSame(currentColor, black)) {
                paint.setColor(black)
            }
            // Stored alpha runs from 0 to 255, so 128 reads back as about 0.502. That differs from
            // a requested 0.5 and triggers setAlpha again.
            if ((paint.internalPaint as Paint).alpha / 255.0f != alpha) {
                paint.setAlpha(alpha)
            }
        }
        if (paint.colorFilter != colorFilter) {
            paint.setColorFilter(colorFilter)
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode)
        }
        // Filter quality reads back as 1 when bitmap filtering is on and 0 when it is off. A
        // requested 1 or 0 can match, but any other value calls the setter every time.
        if ((if ((paint.internalPaint as Paint).isFilterBitmap) 1 else 0) != filterQuality) {
            paint.setFilterQuality(filterQuality)
        }

        return paint
    }

    /**
     * Fills the rectangle from topLeft and size with a brush, decoding the edges the same way
     * drawRect does.
     */
    override fun drawImageRect(
        brush: PaintBrush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DeviceNameKey,
    ) {
        val canvas = drawParams.canvas

        val paint = configurePaint(brush, style, alpha, null, 3, 1)

        canvas.drawRect(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()) + Float.fromBits((size and 0xFFFFFFFF).toInt()),
            paint
        )
    }

    /**
     * No brush is passed, so the paint carries black at alpha plus the given color filter and
     * filter quality while the image region is drawn.
     */
    override fun drawImageBitmap(
        image: GraphicsImage,
        srcOffset: Long,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: PaintColorFilter?,
        filterQuality: Int
    ) {
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstSize,
            configurePaint(null, Fill, alpha, colorFilter, 3, filterQuality)
        )
    }

    /**
     * Draws a line from start to end with a brush. It always uses strokePaint and bypasses
     * obtainStrokePaint, so width, cap, miter 4, join 0 and no path effect are all set here.
     */
    override fun drawPainterRect(
        brush: PaintBrush,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        alpha: Float
    ) {
        val canvas = drawParams.canvas
        val paint = strokePaint ?: Paints.newPaint().apply {
            setStyle(1)
            strokePaint = this
        }
        // The brush is applied first. The steps below only touch the color filter, blend mode,
        // stroke and filtering properties.
        brush.applyTo(alpha, size, paint)
        if (paint.colorFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3)
        }
        val platformPaint = paint.internalPaint as Paint
        if (platformPaint.strokeWidth != strokeWidth) {
            paint.setStrokeWidth(strokeWidth)
        }
        if (platformPaint.strokeMiter != 4.0f) {
            (paint.internalPaint as Paint).strokeMiter = 4.0f
        }
        if (paint.getStrokeCap() != cap) {
            paint.setStrokeCap(cap)
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (paint.pathEffect != null) {
            paint.setPathEffect(null)
        }
        // Bitmap filtering is only ever switched on here, never off.
        if (!platformPaint.isFilterBitmap) {
            paint.setFilterQuality(1)
        }
        canvas.drawLine(start, end, paint)
    }

    /**
     * radius packs the x corner radius in the high bits and the y radius in the low bits. The fill
     * paint is used at full alpha with blend mode 3.
     */
    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        radius: Long,
    ) {
        val canvas = drawParams.canvas
        canvas.drawRoundRect(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()) + Float.fromBits((size and 0xFFFFFFFF).toInt()),
            Float.fromBits((radius shr 32).toInt()),
            Float.fromBits((radius and 0xFFFFFFFF).toInt()),
            obtainFillPaint(Fill, color, 1.0f, 3)
        )
    }

    /**
     * Same stroke setup as drawPainterRect but with a solid color. Any shader left by a brush is
     * cleared, and the given path effect, possibly null, is applied.
     */
    override fun drawLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: StrokePathEffect?
    ) {
        val canvas = drawParams.canvas
        val paint = strokePaint ?: Paints.newPaint().apply {
            setStyle(1)
            strokePaint = this
        }
        if (!Colors.isSame(Paints.colorFromArgb((paint.internalPaint as Paint).color), color)) {
            paint.setColor(color)
        }
        if (paint.shader != null) {
            paint.setShader(null)
        }
        if (paint.colorFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3)
        }
        val platformPaint = paint.internalPaint as Paint
        if (platformPaint.strokeWidth != strokeWidth) {
            paint.setStrokeWidth(strokeWidth)
        }
        if (platformPaint.strokeMiter != 4.0f) {
            (paint.internalPaint as Paint).strokeMiter = 4.0f
        }
        if (paint.getStrokeCap() != cap) {
            paint.setStrokeCap(cap)
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (paint.pathEffect != pathEffect) {
            paint.setPathEffect(pathEffect)
        }
        if (!platformPaint.isFilterBitmap) {
            paint.setFilterQuality(1)
        }
        canvas.drawLine(start, end, paint)
    }

    /**
     * center is a packed offset passed to the canvas unchanged. style decides between filled and
     * outlined.
     */
    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        style: DeviceNameKey,
    ) {
        val canvas = drawParams.canvas
        canvas.drawCircle(
            radius,
            center,
            obtainFillPaint(style, color, 1.0f, 3)
        )
    }

    /**
     * The angles pass through unchanged. The bounding box is decoded from topLeft and size as in
     * drawRect.
     */
    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        style: DeviceNameKey
    ) {
        val canvas = drawParams.canvas
        canvas.drawArc(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFF).toInt()) + Float.fromBits((size and 0xFFFFFFFF).toInt()),
            startAngle,
            sweepAngle,
            obtainFillPaint(style, color, 1.0f, 3)
        )
    }

    /**
     * Draws image with the fill paint set to black at full alpha, the given color filter, blend
     * mode 3 and filter quality 1.
     */
    fun drawPathFill(image: GraphicsImage, colorFilter: PaintColorFilter?) {
        val canvas = drawParams.canvas
        val paint = configurePaint(null, Fill, 1.0f, colorFilter, 3, 1)
        canvas.drawImage(image, paint)
    }

    /**
     * Fill returns fillPaint as it is. A StrokeKey brings strokePaint's width, cap, miter and join
     * in line with the style and clears its path effect. Color, shader and filters are left to the
     * caller.
     */
    fun obtainStrokePaint(style: DeviceNameKey): PaintWrapper {
        return when (style) {
            is StrokeKey -> {
                val paint = strokePaint ?: Paints.newPaint().apply {
                    setStyle(1)
                    strokePaint = this
                }
                paint.apply {
                    val platformPaint = internalPaint as Paint
                    if (platformPaint.strokeWidth != style.width) setStrokeWidth(style.width)
                    if (getStrokeCap() != style.cap) setStrokeCap(style.cap)
                    if (platformPaint.strokeMiter != style.miter) (internalPaint as Paint).strokeMiter = style.miter
                    if (getStrokeJoin() != style.join) setStrokeJoin(style.join)
                    if (pathEffect != null) setPathEffect(null)
                }
            }
            // The fill paint keeps no stroke settings, so nothing is reset here.
            Fill -> {
                fillPaint ?: Paints.newPaint().apply {
                    setStyle(0)
                    fillPaint = this
                }
            }
        }
    }

    /**
     * Prepares a solid-color paint. style picks the paint, then color, shader, color filter, blend
     * mode and bitmap filtering are brought in line.
     */
    fun obtainFillPaint(style: DeviceNameKey, color: Long, alpha: Float, blendMode: Int): PaintWrapper {
        val paint = obtainStrokePaint(style)

        // An alpha other than 1 scales the color's own alpha, so a color at 0.8 drawn with alpha
        // 0.5 ends at 0.4. At exactly 1 the color is used unchanged.
        val colorPromotedAlpha = if (alpha != 1.0f) Colors.withAlpha(Colors.alpha(color) * alpha, color) else color
        if (!Colors.isSame(Paints.colorFromArgb((paint.internalPaint as Paint).color), colorPromotedAlpha)) {
            paint.setColor(colorPromotedAlpha)
        }
        if (paint.shader != null) {
            paint.setShader(null)
        }
        if (paint.colorFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.blendMode != blendMode) {
            paint.setBlendMode(blendMode)
        }
        // Filtering is switched on if it is off. A paint that is already filtering keeps it.
        if (!(paint.internalPaint as Paint).isFilterBitmap) {
            paint.setFilterQuality(1)
        }
        return paint
    }
}
