// Stand-in for androidx.compose.ui.text.font.FontWeight.Companion (invented name fonts.FontWeight): the real weights.
package fonts

object FontWeight {
    @JvmField val medium = androidx.compose.ui.text.font.FontWeight.Medium
    @JvmField val semiBold = androidx.compose.ui.text.font.FontWeight.SemiBold
    @JvmField val bold = androidx.compose.ui.text.font.FontWeight.Bold
}
