// Stand-in for androidx.compose.ui.graphics.Color.Companion (invented name app.ui.graphics.Colors): white is the real Color.White, packed.
package app.ui.graphics

import androidx.compose.ui.graphics.Color

object Colors {
    val white: Long = Color.White.value.toLong()
}
