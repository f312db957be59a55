// Stand-in for androidx.compose.foundation.BackgroundKt (short name a_2 in the real package): b(modifier, color, shape) = modifier.background(color, shape), handed on to the real one (colour as its packed value).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** background(color, shape). */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
