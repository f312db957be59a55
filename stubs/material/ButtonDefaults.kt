// Stand-in for androidx.compose.material3.ButtonDefaults (invented name material.ButtonDefaults): buttonColors, with the colours the default mask marks left at the theme's.
package material

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color
import graphics.Colors
import runtime.Composer

object ButtonDefaults {
    /** buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor); bit i of [defaults] leaves colour i at the theme's. */
    @JvmStatic
    fun colors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, defaults: Int): ButtonColors {
        fun pick(i: Int, color: Long): Color = if (defaults and (1 shl i) != 0) Color.Unspecified else Colors.of(color)
        return Composer.call(composer) {
            androidx.compose.material3.ButtonDefaults.buttonColors(pick(0, container), pick(1, content), pick(2, disabledContainer), pick(3, disabledContent))
        }
    }
}
