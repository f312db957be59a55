// Stand-in for androidx.compose.ui.draw.DrawModifierKt (short name androidx.compose.ui.draw.a_2): b(modifier, onDraw) = modifier.drawBehind(onDraw), handed on to the real one.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

object a_2 {
    /** drawBehind(onDraw): draws into the canvas behind the modified content. */
    @JvmStatic
    fun b(modifier: Modifier, onDraw: (DrawScope) -> Unit): Modifier = modifier.drawBehind(onDraw)
}
