// Stand-in for androidx.compose.foundation.layout.ColumnKt (invented name layout.Columns): columnMeasurePolicy, handed on to the real one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import runtime.Composer

object Columns {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        Composer.call(composer) { columnMeasurePolicy(arrangement, alignment) }
}
