// Stand-in for androidx.compose.ui.graphics.SolidColor (invented name graphics.SolidBrush), from a packed colour.
package graphics

import androidx.compose.ui.graphics.SolidColor

fun SolidBrush(color: Long): SolidColor = SolidColor(Colors.of(color))
