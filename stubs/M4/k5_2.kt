// Stand-in for a material icon's getter (short name M4.k5_2; the mark of a preload sync): d() = Icons.Filled.Sync, the real icon.
package M4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync

object k5_2 {
    @JvmStatic
    fun d(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Sync
}
