// Stand-in for material-icons' Icons.Filled.CheckCircle getter (invented name app.ui2.OverlayIcon): the real icon.
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

val OverlayIcon: ImageVector get() = Icons.Filled.CheckCircle
