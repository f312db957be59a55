// Stand-in for androidx.compose.ui.text.font.FontWeight.Companion (invented name app.ui.font.TextWeight): emphasis is the real SemiBold.
package app.ui.font

import androidx.compose.ui.text.font.FontWeight

object TextWeight {
    val emphasis: FontWeight = FontWeight.SemiBold
}
