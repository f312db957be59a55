// Stand-in for Compose foundation's layout policies and Arrangement.spacedBy (invented names app.ui.layout.boxMeasurePolicy, rowMeasurePolicy, spacedBy): as app.layout.BoxLayout and layout.Rows, spacing in dp.
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.recomposer.Composer

fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    app.layout.BoxLayout.measurePolicy(alignment, propagateMinConstraints)

fun rowMeasurePolicy(
    arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int,
): MeasurePolicy = layout.Rows.measurePolicy(arrangement, alignment, composer, changed)

fun spacedBy(space: Float) = Arrangement.spacedBy(space)
