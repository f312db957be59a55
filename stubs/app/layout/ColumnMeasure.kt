// Stand-in for androidx.compose.foundation.layout.ColumnKt (invented name app.layout.ColumnMeasure): policy = the real column measure policy (i0.t_2.a).
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.recomposer.Composer

object ColumnMeasure {
    fun policy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        i0.t_2.a(arrangement, alignment, composer.real, changed)
}
