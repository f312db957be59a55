/*
 * Draws a framing overlay on a canvas: it fills everything around a rounded square centred on the
 * canvas, then strokes an L-shaped mark with a rounded bend at each of the square's four corners.
 * The square's side comes from cornerRadius and its rounding from a fixed 20, and the same values
 * place both the cutout and the marks, so they line up. The flags checked, pressed and highlighted
 * pick the mark colour and whether the stroke width follows progress.
 */
package app.canvas

import N4.B3_2
import callbacks.F_2
import d0.w_2
import d1.K_2
import d1.t_2

/**
 * Dims everything outside a rounded square frame in the middle of the canvas and
 * draws the four corner marks of that frame.
 */
class CornerMarkDrawer(
    @JvmField val cornerRadius: Float,
    @JvmField val highlighted: Boolean,
    @JvmField val checked: Boolean,
    @JvmField val pressed: Boolean,
    @JvmField val checkedColor: Long,
    @JvmField val pressedColor: Long,
    @JvmField val defaultColor: Long,
    @JvmField val progress: F_2,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val drawScope = scope as f1.d_2
        // Width is the float in the high 32 bits of c() and height the float in the low 32 bits,
        // the same layout packFloats writes.
        val width = Float.fromBits((drawScope.c() shr 32).toInt())
        val height = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
        val frame = drawScope.w(cornerRadius)
        // Centring the frame: a 1080-wide canvas with a 600 frame gives left = 240, leaving 240 on
        // each side.
        val left = (width - frame) / 2f
        val top = (height - frame) / 2f
        val frameRect = B3_2.a(packFloats(left, top), packFloats(frame, frame))
        // One value serves as the cutout's four corner radii and as the marks' bend size, so the
        // marks follow the cutout's rounded corners.
        val arc = drawScope.w(20f)
        val arcRadius = packFloats(arc, arc)
        val cutout = d1.l_2.a()
        d1.i.b(cutout, c1.d_2(frameRect.a, frameRect.b, frameRect.c, frameRect.d, arcRadius, arcRadius, arcRadius, arcRadius))
        val drawContext = drawScope.D()
        val previousSize = drawContext.w()
        drawContext.q().o()
        try {
            // Shade the whole canvas except the rounded frame
            ((drawContext.a as W2.d_2).b as e2.b_2).q().b(cutout, 0)
            f1.d_2.Y(drawScope, t_2.b(0.75f, t_2.b), 0L, drawScope.c(), 0.0f, 122)
        } finally {
            // Runs in finally, so the value read from w() before the shading is handed back even
            // if the shading throws.
            w_2.w(drawContext, previousSize)
        }
        val armLength = drawScope.w(48f)
        val baseStroke = drawScope.w(4f)
        // Only a highlighted mark that is neither checked nor pressed scales its width by
        // progress; a progress of 1.5 turns a base of 4 into 6.
        val strokeWidth = if (highlighted && !checked && !pressed) {
            baseStroke * (progress.c.value as Number).toFloat()
        } else {
            baseStroke
        }
        // checked wins over pressed, and the default colour is used only when neither is set.
        val markColor = when {
            checked -> checkedColor
            pressed -> pressedColor
            else -> K_2.c(K_2.B(defaultColor))
        }
        val path = d1.l_2.a()
        // Top-left corner
        val armTop = top + armLength
        path.f(left, armTop)
        path.e(left, arc + top)
        // The bend is an arc inside a square twice the rounding value wide, set at the corner, so
        // its ends meet the straight arms that stop at distance arc from the corner.
        path.c(B3_2.a(packFloats(left, top), packFloats(arc * 2f, arc * 2f)), 180f)
        val armLeft = left + armLength
        path.e(armLeft, top)
        drawScope.m0(path, markColor, f1.h_2(strokeWidth, 0.0f, 1, 0, 26))
        path.h()
        // Top-right corner
        val right = left + frame
        val armRight = right - armLength
        path.f(armRight, top)
        path.e(right - arc, top)
        path.c(B3_2.a(packFloats(right - arc * 2f, top), packFloats(arc * 2f, arc * 2f)), 270f)
        path.e(right, armTop)
        drawScope.m0(path, markColor, f1.h_2(strokeWidth, 0.0f, 1, 0, 26))
        path.h()
        // Bottom-left corner
        val bottom = top + frame
        path.f(armLeft, bottom)
        path.e(arc + left, bottom)
        path.c(B3_2.a(packFloats(left, bottom - arc * 2f), packFloats(arc * 2f, arc * 2f)), 90f)
        val armBottom = bottom - armLength
        path.e(left, armBottom)
        drawScope.m0(path, markColor, f1.h_2(strokeWidth, 0.0f, 1, 0, 26))
        path.h()
        // Bottom-right corner
        path.f(right, armBottom)
        path.e(right, bottom - arc)
        path.c(B3_2.a(packFloats(right - arc * 2f, bottom - arc * 2f), packFloats(arc * 2f, arc * 2f)), 0f)
        path.e(armRight, bottom)
        drawScope.m0(path, markColor, f1.h_2(strokeWidth, 0.0f, 1, 0, 26))
        return Unit
    }
}

/** Packs two floats into one long, the first in the high bits, as the geometry types expect. */
private fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
