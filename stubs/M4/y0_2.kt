// Stand-in for a material icon's getter (short name M4.y0_2; the mark of a wristband repair): b() = Icons.Filled.Build, the real icon.
package M4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build

object y0_2 {
    @JvmStatic
    fun b(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Build
}
