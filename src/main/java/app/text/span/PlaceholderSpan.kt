/*
 * A replacement span that draws nothing and reports a width of zero. While measuring, getSize
 * copies the paint's font metrics into the metrics the caller passes in, so the line keeps the
 * paint's height. height cannot be read until getSize has run once.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import diagnostics.Preconditions
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class PlaceholderSpan : ReplacementSpan() {
    lateinit var fontMetrics: FontMetricsInt
    var width = 0
    /**
     * Reading height before any getSize call fails through Preconditions.stateCheckFailed. laidOut
     * is set at the start of getSize.
     */
    var height = 0
        get() {
            if (!laidOut) {
                Preconditions.stateCheckFailed("PlaceholderSpan is not laid out yet.")
            }
            return field
        }
    var laidOut = false

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // do nothing
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: FontMetricsInt?,
    ): Int {
        laidOut = true

        paint.textSize
        this.fontMetrics = paint.fontMetricsInt

        // Ascent lies above the baseline and descent below it, so descent must be greater than
        // ascent for the line to have a positive height.
        if (this.fontMetrics.descent <= this.fontMetrics.ascent) {
            Preconditions.requirementFailed("Invalid fontMetrics: line height can not be negative.")
        }

        // ceil(0f) is 0, so width and height are both 0 after each measurement.
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()

        // Here fontMetrics is the caller's line metrics, which may be null, while this.fontMetrics
        // is the copy taken from the paint.
        fontMetrics?.let {
            it.ascent = this.fontMetrics.ascent
            it.descent = this.fontMetrics.descent
            it.leading = this.fontMetrics.leading
            // With height at 0, ascent changes only if it is positive. For example, an ascent of
            // -12 stays -12.
            if (it.ascent > -height) it.ascent = -height
            // top and bottom are widened to cover both the paint's extremes and the possibly
            // adjusted ascent and descent.
            it.top = min(this.fontMetrics.top, it.ascent)
            it.bottom = max(this.fontMetrics.bottom, it.descent)
        }

        if (!laidOut) {
            Preconditions.stateCheckFailed("PlaceholderSpan is not laid out yet.")
        }
        return width
    }
}
