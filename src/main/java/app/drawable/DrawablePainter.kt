/*
 * Adapts a Drawable to the painter interface. Its intrinsic size and a redraw counter live in
 * state cells that DrawableCallbackBridge updates. The drawable's callback, visibility and
 * animation are switched on when the painter is remembered, and switched off when it is forgotten
 * or abandoned. Each draw sizes the drawable to the canvas before drawing it.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import bidi.Direction
import common.SizePacking
import geometry.PackedSize
import graphics.ColorFilterWrapper
import graphics.NativeCanvases
import node.NodeDrawScope
import paint.BasePainter
import runtime.ComposeRuntime
import runtime.MutableCell
import runtime.RememberHooks
import kotlin.math.roundToInt

/**
 * Paints a [Drawable], keeping its visibility and animation in step with the composition.
 *
 * @param drawable The [Drawable] to draw.
 */
class DrawablePainter(val drawable: Drawable) : BasePainter(), RememberHooks {
    val invalidateCount: MutableCell<Int> = ComposeRuntime.stateOf(0)
    val sizeState: MutableCell<PackedSize> = ComposeRuntime.stateOf(
        PackedSize(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                SizePacking.pack(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                // packed unspecified size
                9205357640488583168L
            },
        ),
    )

    /**
     * The bridge is created on the first onRemembered, and later calls reuse the same instance.
     */
    val callbackLazy = lazy { DrawableCallbackBridge(this) }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callbackLazy.value
        // Passing restart as true asks the drawable to restart its animation even if it is already
        // visible.
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() = onForgotten()

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        // Teardown mirrors onRemembered in reverse and clears the callback, so the drawable no
        // longer reaches this painter.
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, alpha 0.5 gives 127.5, which rounds to 128; out-of-range input is clamped,
        // so 1.2 gives 306 and becomes 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilterWrapper?): Boolean {
        drawable.colorFilter = colorFilter?.nativeFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: Direction) {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                Direction.Ltr -> android.util.LayoutDirection.LTR
                Direction.Rtl -> android.util.LayoutDirection.RTL
            },
        )
    }

    override fun intrinsicSize(): Long = sizeState.value.packed

    override fun onDraw(drawScope: NodeDrawScope) {
        val canvasScope = drawScope.canvasScope
        val canvas = canvasScope.drawContext.canvas()
        invalidateCount.value // Read for invalidation
        // Bounds follow the canvas size rounded to whole pixels, so 100.4 by 50.6 becomes 100 by
        // 51; this replaces the intrinsic bounds set in init.
        val width = PackedSize.width(canvasScope.size()).roundToInt()
        val height = PackedSize.height(canvasScope.size()).roundToInt()
        drawable.setBounds(0, 0, width, height)
        // restore sits in finally, so the canvas is restored even if draw throws.
        try {
            canvas.save()
            drawable.draw(NativeCanvases.of(canvas))
        } finally {
            canvas.restore()
        }
    }
}
