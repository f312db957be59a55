// Stand-in for androidx.compose.foundation.BorderStrokeKt (invented name styling.Borders): BorderStroke(width.dp, colour).
package styling

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp
import graphics.Colors

object Borders {
    @JvmStatic
    fun stroke(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Colors.of(color))
}
