// Stand-in for androidx.compose.ui.graphics.vector.ImageVector (short name j1.e_2): the real class itself (an alias).
package j1

typealias e_2 = androidx.compose.ui.graphics.vector.ImageVector
