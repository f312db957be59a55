// Stand-in for androidx.compose.ui.draw.ScaleKt (short name N4.d3_2): a = Modifier.scale, handed on to the real one.
package N4

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

object d3_2 {
    @JvmStatic
    fun a(modifier: Modifier, scale: Float): Modifier = modifier.scale(scale)
}
