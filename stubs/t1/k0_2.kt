// Stand-in for androidx.compose.ui.layout.SubcomposeLayoutState (short name t1.k0_2): the real class itself (an alias).
package t1

typealias k0_2 = androidx.compose.ui.layout.SubcomposeLayoutState
