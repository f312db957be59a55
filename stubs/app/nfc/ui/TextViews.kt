// Stand-in for material3's Text (invented name app.nfc.ui.TextViews.text): Text(text, modifier, color, …, style) as lowered code calls it, handed on to the real one.
package app.nfc.ui

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.recomposer.Composer

object TextViews {
    /**
     * Text with the text, colour, weight and style given; the lowered calls pass placeholders (null, 0,
     * false) for the arguments left at their defaults, which the default mask marks.
     */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Composer.call(composer) {
        Text(text, modifier ?: Modifier, color = Color(color.toULong()), fontWeight = fontWeight, style = style)
    }
}
