// Stand-in for material-icons-extended's cache of Icons.AutoMirrored.Outlined.Backspace (invented name app.ui2.BackspaceIcon): the library's field is private, so the icon built by lowered code is kept here.
package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

object BackspaceIcon {
    var cached: ImageVector? = null
}
