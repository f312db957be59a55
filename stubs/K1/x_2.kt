// Stand-in for androidx.compose.ui.text.font.FontWeight's weights (short name K1.x_2): the real ones in declaration order (a = W100 ... f = W600, g = W700, h = W800).
package K1

import androidx.compose.ui.text.font.FontWeight

object x_2 {
    @JvmField
    val f: FontWeight = FontWeight.W600

    @JvmField
    val g: FontWeight = FontWeight.W700

    @JvmField
    val h: FontWeight = FontWeight.W800
}
