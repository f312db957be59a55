// Stand-in for androidx.compose.ui.graphics.RectangleShapeKt merged with ColorKt (short name d1.K_2): `a` is the real RectangleShape; B(color) = toArgb of a packed Color, c(argb) = Color(argb) packed, d(argb) the same of a Long.
package d1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb

object K_2 {
    @JvmField
    val a: Shape = RectangleShape

    @JvmStatic
    fun B(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
