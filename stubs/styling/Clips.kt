// Stand-in for androidx.compose.ui.draw.ClipKt (invented name styling.Clips): Modifier.clip(shape).
package styling

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object Clips {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
