// Stand-in for androidx.compose.ui.text.font.FontWeight.Companion (invented name app.ui.font.FontWeight): Bold is the real one.
package app.ui.font

object FontWeight {
    val Bold: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold
}
