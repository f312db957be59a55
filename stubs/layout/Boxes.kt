// Stand-in for androidx.compose.foundation.layout.BoxKt (invented name layout.Boxes): the box measure policy and an empty Box, handed on to the real ones.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import runtime.Composer

object Boxes {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /** Box(modifier) with no content. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun emptyBox(modifier: Modifier, composer: Composer, changed: Int) {
        Composer.call(composer) { Box(modifier) }
    }
}
