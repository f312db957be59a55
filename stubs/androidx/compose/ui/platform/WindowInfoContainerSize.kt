// Stand-in for androidx.compose.ui.platform.WindowInfo.containerSize (Compose 1.8; the build has Compose 1.7.6): the display's size in pixels.
package androidx.compose.ui.platform

import android.content.res.Resources
import androidx.compose.ui.unit.IntSize

/** The size of the window's container in pixels; here the size of the display. */
val WindowInfo.containerSize: IntSize
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return IntSize(metrics.widthPixels, metrics.heightPixels)
    }
