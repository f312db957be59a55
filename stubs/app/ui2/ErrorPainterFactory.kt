// Stand-in for material-icons-extended's Icons.Filled.Error getter (invented name app.ui2.ErrorPainterFactory.Icon): the real icon.
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.ui.graphics.vector.ImageVector

object ErrorPainterFactory {
    fun Icon(): ImageVector = Icons.Filled.Error
}
