// Stand-in for androidx.compose.ui.text.font.FontWeight's weights (short name K1.x_2): f = FontWeight.W600 (SemiBold), the real one (the weights in declaration order: a = W100 ... f = W600).
package K1

import androidx.compose.ui.text.font.FontWeight

object x_2 {
    @JvmField
    val f: FontWeight = FontWeight.W600
}
