// Stand-in for androidx.compose.foundation.layout.WindowInsetsKt (short name i0.d_2): e(left, mask) = WindowInsets$default(left, top, right, bottom) with the masked sides at 0, the real fixed insets (in pixels).
package i0

import androidx.compose.foundation.layout.WindowInsets

object d_2 {
    /** WindowInsets(left = [left]); bits 2, 4, 8 of [mask] leave top, right and bottom at 0. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun e(left: Int, mask: Int): WindowInsets = WindowInsets(left = left, top = 0, right = 0, bottom = 0)
}
