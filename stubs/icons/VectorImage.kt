// Stand-in for androidx.compose.ui.graphics.vector.ImageVector (invented name icons.VectorImage): the real class itself.
package icons

typealias VectorImage = androidx.compose.ui.graphics.vector.ImageVector
