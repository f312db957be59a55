// Stand-in for a material-icons-extended accessor (short name M4.b5_2): a() = Icons.Filled.Group, the real icon (the team screen's empty-staff tile).
package M4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.ui.graphics.vector.ImageVector

object b5_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Group
}
