// Stand-in for androidx.compose.ui.layout.LayoutCoordinates (short name v1.e0_2): the real interface itself (an alias).
package v1

typealias e0_2 = androidx.compose.ui.layout.LayoutCoordinates
