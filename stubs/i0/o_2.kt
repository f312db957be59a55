// Stand-in for androidx.compose.foundation.layout.BoxKt (short name i0.o_2): a(modifier, composer, changed) = Box(modifier), the real one with no content; d(alignment, propagateMinConstraints) = maybeCachedBoxMeasurePolicy, the real policy a Box uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Modifier

object o_2 {
    /** Box(modifier): an empty box of the modifier's size. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(modifier: Modifier, composer: Any?, changed: Int) {
        K0.s_2.call(composer) { Box(modifier) }
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
