// Stand-in for material3's Text as source-level and lowered code call it (invented name app.nfc.ui.Text): the colour packed as the palette gives it, handed on to the real one.
package app.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.recomposer.Composer

@Composable
fun Text(text: String, color: Long, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: TextUnit) =
    androidx.compose.material3.Text(text, color = Color(color.toULong()), fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing)

/**
 * Text(text, modifier, color, fontSize, fontWeight, …, textAlign, …, style) as lowered code calls it; the
 * placeholders (null, 0, false) it passes for the other arguments are left at the real defaults, as its
 * default mask marks them.
 */
@Suppress("UNUSED_PARAMETER")
fun Text(
    text: String, modifier: Modifier, color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = Composer.call(composer) {
    androidx.compose.material3.Text(text, modifier, Color(color.toULong()), fontSize, fontWeight = fontWeight, textAlign = textAlign)
}
