// Stand-in for androidx.compose.ui.Alignment.Companion (invented name app.ui.core.Alignments): the real alignments.
package app.ui.core

import androidx.compose.ui.Alignment

object Alignments {
    val topCenter: Alignment = Alignment.TopCenter
    val center: Alignment = Alignment.Center
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
