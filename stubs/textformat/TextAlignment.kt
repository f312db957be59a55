// Stand-in for androidx.compose.ui.text.style.TextAlign (invented name textformat.TextAlignment): the real value class, made from its value (1 Left … 6 End).
package textformat

import androidx.compose.ui.text.style.TextAlign

fun TextAlignment(value: Int): TextAlign = TextAlign.values()[value - 1]
