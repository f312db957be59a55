// Stand-in for androidx.compose.foundation.BorderStrokeKt (short name N4.U3_2): a(width, color) = BorderStroke(width.dp, color), the real one.
package N4

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object U3_2 {
    @JvmStatic
    fun a(width: Int, color: Color): BorderStroke = BorderStroke(width.dp, color)
}
