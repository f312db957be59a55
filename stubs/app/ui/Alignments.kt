// Stand-in for androidx.compose.ui.Alignment.Companion (invented name app.ui.Alignments): the real alignments.
package app.ui

import androidx.compose.ui.Alignment

object Alignments {
    val topStart: Alignment = Alignment.TopStart
    val topCenter: Alignment = Alignment.TopCenter
    val center: Alignment = Alignment.Center
    val start: Alignment.Horizontal = Alignment.Start
}
