// Stand-in for androidx.compose.ui.Alignment.Companion (invented name app.ui.host.Alignment): the real alignments.
package app.ui.host

import androidx.compose.ui.Alignment as RealAlignment

object Alignment {
    val CenterVertically: RealAlignment.Vertical = RealAlignment.CenterVertically
    val Top: RealAlignment.Vertical = RealAlignment.Top
    val Start: RealAlignment.Horizontal = RealAlignment.Start
}
