// Stand-in for androidx.compose.material3.ProgressIndicatorKt (short name H0.L2_2): a = the indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize) as lowered code calls it (colours packed in Longs, a $default mask); hands on to material3's, which has no gap size.
package H0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

object L2_2 {
    /** A set bit of [default] (0 modifier, 1 color, 2 strokeWidth, 3 trackColor, 4 strokeCap) leaves that parameter at its default. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Any?, changed: Int, default: Int) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        K0.s_2.call(composer) {
            CircularProgressIndicator(
                modifier = if (given(0)) modifier ?: Modifier else Modifier,
                color = if (given(1)) Color(color.toULong()) else ProgressIndicatorDefaults.circularColor,
                strokeWidth = if (given(2)) Dp(strokeWidth) else ProgressIndicatorDefaults.CircularStrokeWidth,
                trackColor = if (given(3)) Color(trackColor.toULong()) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                strokeCap = if (given(4)) when (strokeCap) { 0 -> StrokeCap.Butt; 1 -> StrokeCap.Round; else -> StrokeCap.Square } else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            )
        }
    }
}
