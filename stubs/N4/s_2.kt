// Stand-in for androidx.compose.ui.util.MathHelpersKt (short name N4.s_2): b = lerp(start, stop, fraction), handed on to the real one.
package N4

import androidx.compose.ui.util.lerp

object s_2 {
    @JvmStatic
    fun b(start: Float, stop: Float, fraction: Float): Float = lerp(start, stop, fraction)
}
