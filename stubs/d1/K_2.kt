// Stand-in for androidx.compose.ui.graphics.RectangleShapeKt (short name d1.K_2): `a` is the real RectangleShape.
package d1

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object K_2 {
    @JvmField
    val a: Shape = RectangleShape
}
