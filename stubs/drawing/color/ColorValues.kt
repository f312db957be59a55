// Stand-in for androidx.compose.ui.graphics.Color.Companion as icon code reads it (invented name drawing.color.ColorValues): defaultFill is the real Color.Black, packed.
package drawing.color

import androidx.compose.ui.graphics.Color

object ColorValues {
    val defaultFill: Long = Color.Black.value.toLong()
}
