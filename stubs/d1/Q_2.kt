// Stand-in for androidx.compose.ui.graphics.Brush (short name d1.Q_2): the real class itself (an alias).
package d1

typealias Q_2 = androidx.compose.ui.graphics.Brush
