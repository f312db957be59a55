// Stand-in for material3's Text as source-level code calls it (invented name app.nfc.ui.Text): the colour packed as the palette gives it, handed on to the real one.
package app.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

@Composable
fun Text(text: String, color: Long, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: TextUnit) =
    androidx.compose.material3.Text(text, color = Color(color.toULong()), fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing)
