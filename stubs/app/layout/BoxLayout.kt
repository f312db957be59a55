// Stand-in for androidx.compose.foundation.layout.BoxKt (invented name app.layout.BoxLayout): measurePolicy = the real box measure policy (i0.o_2.d).
package app.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object BoxLayout {
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        i0.o_2.d(alignment, propagateMinConstraints)
}
