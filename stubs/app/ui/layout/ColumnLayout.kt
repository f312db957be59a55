// Stand-in for androidx.compose.foundation.layout.ColumnKt (invented name app.ui.layout.ColumnLayout): columnMeasurePolicy, as layout.Columns.
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.recomposer.Composer
import androidx.compose.foundation.layout.Arrangement as RealArrangement

object ColumnLayout {
    fun measurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        layout.Columns.measurePolicy(arrangement, alignment, composer, changed)
}
