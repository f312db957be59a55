// Stand-in for androidx.compose.ui.draw.ClipKt (short name N4.c3_2): a(modifier, shape) = modifier.clip(shape), the real one.
package N4

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object c3_2 {
    @JvmStatic
    fun a(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
