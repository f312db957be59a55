/*
 * Relays a drawable's redraw and scheduling requests. Invalidation bumps the painter's
 * invalidateCount and refreshes its sizeState, while scheduling goes through the handler held by
 * MainHandlerHolder.
 */
package app.drawable

import android.graphics.drawable.Drawable
import common.SizePacking
import geometry.PackedSize

/**
 * Forwards the callbacks of [DrawablePainter.drawable] to its painter and to the main thread.
 */
class DrawableCallbackBridge(val owner: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        owner.invalidateCount.value++
        val drawable = owner.drawable
        // Size is recomputed on every invalidation, so a change in intrinsic size reaches the
        // painter; a negative dimension stores the unspecified value.
        owner.sizeState.value = PackedSize(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                SizePacking.pack(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                // packed unspecified size
                9205357640488583168L
            },
        )
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        // The time passed in is uptime-based, which is what Handler.postAtTime expects.
        MainHandlerHolder.mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        MainHandlerHolder.mainHandler.value.removeCallbacks(what)
    }
}
