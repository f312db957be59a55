// Stand-in for androidx.compose.ui.graphics.SolidColor (short name d1.Q_2): the real class itself (an alias); Q_2(color) takes the packed colour.
package d1

import androidx.compose.ui.graphics.Color

typealias Q_2 = androidx.compose.ui.graphics.SolidColor

/** SolidColor(color), the colour packed in a Long as lowered code passes it. */
fun Q_2(color: Long): Q_2 = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
