// Stand-in for androidx.compose.ui.text.style.TextAlign's constructor (short name R1.k_2): k_2(value) = the real TextAlign of that value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End), as app.ui.paragraph.TextAlign.
package R1

import androidx.compose.ui.text.style.TextAlign

fun k_2(value: Int): TextAlign = app.ui.paragraph.TextAlign(value)
