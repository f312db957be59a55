/*
 * A leading margin span that reserves no width. When the last line of the layout is ellipsized, it
 * moves the canvas right by the sum of the left and right ellipsis paddings that EllipsisPaddings
 * computes. Every other line, and a sum of zero, leaves the canvas untouched.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import common.EllipsisPaddings

internal class EllipsisMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        // Nothing can be measured without a layout and a paint, so the span does nothing.
        if (layout === null || paint === null) return
        val line = layout.getLineForOffset(start)
        // Lines other than the last are never shifted, even when they are ellipsized.
        if (line != layout.lineCount - 1) return
        val ellipsisCount = layout.getEllipsisCount(line)
        if (ellipsisCount <= 0) return

        // Shift the ellipsized last line by the sum of both ellipsis paddings
        val leftPadding = EllipsisPaddings.leftPadding(layout, line, paint)
        val offset = EllipsisPaddings.rightPadding(layout, line, paint) + leftPadding
        if (offset == 0f) return

        // The translation is not undone here, so it also applies to whatever is drawn on the
        // canvas afterwards.
        canvas!!.translate(offset, 0f)
    }
}
