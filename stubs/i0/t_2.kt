// Stand-in for androidx.compose.foundation.layout.ColumnKt (short name i0.t_2): a = columnMeasurePolicy(verticalArrangement, horizontalAlignment), the real one a Column uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object t_2 {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment) at the composer's position. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Any?, changed: Int): MeasurePolicy =
        K0.s_2.call(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}
