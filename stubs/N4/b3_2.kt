// Stand-in for androidx.compose.ui.draw.AlphaKt (short name N4.b3_2): a = Modifier.alpha, handed on to the real one.
package N4

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

object b3_2 {
    @JvmStatic
    fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
