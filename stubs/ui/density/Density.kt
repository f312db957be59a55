// Stand-in for androidx.compose.ui.unit's Constraints accessors and Dp (invented names ui.density.Constraints, Dp): the real ones.
package ui.density

typealias Dp = androidx.compose.ui.unit.Dp

object Constraints {
    fun hasBoundedWidth(constraints: androidx.compose.ui.unit.Constraints): Boolean = constraints.hasBoundedWidth
    fun maxWidth(constraints: androidx.compose.ui.unit.Constraints): Int = constraints.maxWidth
}
