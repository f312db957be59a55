// Stand-in for androidx.compose.ui.graphics.SolidColor (invented name drawing.color.SolidColorBrush): the real brush of a packed colour.
package drawing.color

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun SolidColorBrush(color: Long): Brush = SolidColor(Color(color.toULong()))
