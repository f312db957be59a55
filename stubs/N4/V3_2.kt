// Stand-in for androidx.compose.foundation.CanvasKt (short name N4.V3_2): a(changed, onDraw, composer, modifier) = Canvas(modifier, onDraw), the real composable.
package N4

import androidx.compose.foundation.Canvas
import androidx.compose.ui.Modifier

object V3_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(changed: Int, onDraw: Function1<Any?, Any?>, composer: K0.s_2, modifier: Modifier) {
        K0.s_2.call(composer) { Canvas(modifier) { onDraw(this) } }
    }
}
