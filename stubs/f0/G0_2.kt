// Stand-in for androidx.compose.foundation.gestures.ScrollScope (short name f0.G0_2): wraps the real scope; a(delta) = scrollBy(delta).
package f0

import androidx.compose.foundation.gestures.ScrollScope

class G0_2(@JvmField val real: ScrollScope) {
    /** scrollBy(pixels): the distance actually consumed. */
    fun a(pixels: Float): Float = real.scrollBy(pixels)
}
