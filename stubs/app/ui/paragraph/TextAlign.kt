// Stand-in for androidx.compose.ui.text.style.TextAlign's constructor (invented name app.ui.paragraph.TextAlign): the real value of that number (3 is Center).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.paragraph

fun TextAlign(value: Int): androidx.compose.ui.text.style.TextAlign = androidx.compose.ui.text.style.TextAlign(value)
