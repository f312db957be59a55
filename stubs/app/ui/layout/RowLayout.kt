// Stand-in for androidx.compose.foundation.layout.RowKt (invented name app.ui.layout.RowLayout): rowMeasurePolicy, as layout.Rows.
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.recomposer.Composer
import androidx.compose.foundation.layout.Arrangement as RealArrangement

object RowLayout {
    fun measurePolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        layout.Rows.measurePolicy(arrangement, alignment, composer, changed)
}
