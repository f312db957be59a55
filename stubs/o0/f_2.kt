// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt (short name o0.f_2): a(size) = RoundedCornerShape(size.dp), a(percent) = RoundedCornerShape(percent); the real shapes.
package o0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object f_2 {
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
