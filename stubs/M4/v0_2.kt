// Stand-in for a material icon's getter (short name M4.v0_2; the mark of a top-up): a() = Icons.Filled.AddCircle, the real icon.
package M4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle

object v0_2 {
    @JvmStatic
    fun a(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.AddCircle
}
