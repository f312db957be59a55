// Stand-in for androidx.compose.ui.text.font.FontFamily.Companion (short name K1.k_2): c = FontFamily.Monospace, the real one.
package K1

import androidx.compose.ui.text.font.FontFamily

object k_2 {
    @JvmField
    val c: FontFamily = FontFamily.Monospace
}
