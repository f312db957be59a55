// Stand-in for androidx.compose.foundation.layout's merged top-level functions (short name i0.d_2): e(left, mask) = WindowInsets$default(left, top, right, bottom) with the masked sides at 0, the real fixed insets (in pixels); d(composer, modifier) = Spacer(modifier); handed on to the real ones.
package i0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier

object d_2 {
    /** WindowInsets(left = [left]); bits 2, 4, 8 of [mask] leave top, right and bottom at 0. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun e(left: Int, mask: Int): WindowInsets = WindowInsets(left = left, top = 0, right = 0, bottom = 0)

    /** Spacer(modifier): an empty layout of the modifier's size. */
    @JvmStatic
    fun d(composer: Any?, modifier: Modifier) {
        K0.s_2.call(composer) { Spacer(modifier) }
    }
}
