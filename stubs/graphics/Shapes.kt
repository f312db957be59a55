// Stand-in for androidx.compose.ui.graphics.RectangleShapeKt (invented name graphics.Shapes): the real rectangle shape.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object Shapes {
    @JvmField
    val rectangle: Shape = RectangleShape
}
