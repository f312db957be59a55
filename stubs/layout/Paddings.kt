// Stand-in for androidx.compose.foundation.layout.PaddingKt's PaddingValues(start, top, end, bottom) (invented name layout.Paddings), in dp.
package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun Paddings(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
