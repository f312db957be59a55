// Stand-in for androidx.compose.foundation.layout.RowKt (invented name layout.Rows): rowMeasurePolicy, handed on to the real one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import runtime.Composer

object Rows {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        Composer.call(composer) { rowMeasurePolicy(arrangement, alignment) }
}
