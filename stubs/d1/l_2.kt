// Stand-in for androidx.compose.ui.graphics.AndroidPath_androidKt (short name d1.l_2): a() = Path(), a new empty path, given as the Path stand-in d1.i.
package d1

import androidx.compose.ui.graphics.Path

object l_2 {
    @JvmStatic
    fun a(): i = i(Path())
}
