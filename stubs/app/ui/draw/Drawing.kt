// Stand-in for Compose's Modifier.alpha, Canvas and the sp unit (invented names app.ui.draw.alpha, drawCanvas, sp): the real ones; the canvas hands its draw scope to the block as the f1.d_2 wrapper.
package app.ui.draw

import androidx.compose.foundation.Canvas
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.recomposer.Composer

fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

/** Canvas(modifier, onDraw) with the lowered argument order (changed flags first). */
@Suppress("UNUSED_PARAMETER")
fun drawCanvas(changed: Int, onDraw: (Any?) -> Unit, composer: Composer, modifier: Modifier) =
    Composer.call(composer) { Canvas(modifier) { onDraw(f1.d_2(this)) } }

fun sp(value: Int): TextUnit = value.sp
