// Stand-in for androidx.compose.foundation.layout.RowKt (short name i0.g0_2): a = rowMeasurePolicy(horizontalArrangement, verticalAlignment), the real one a Row uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object g0_2 {
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment) at the composer's position. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Any?, changed: Int): MeasurePolicy =
        K0.s_2.call(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}
