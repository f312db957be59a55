// Stand-in for material-icons-extended's Icons.Filled.Calculate (invented name widgets.AmountIcon): the free amount's icon.
package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.ui.graphics.vector.ImageVector

object AmountIcon {
    @JvmStatic
    fun vector(): ImageVector = Icons.Filled.Calculate
}
