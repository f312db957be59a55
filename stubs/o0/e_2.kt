// Stand-in for androidx.compose.ui.graphics.Shape (short name o0.e_2): the real interface itself (an alias).
package o0

typealias e_2 = androidx.compose.ui.graphics.Shape
