// Stand-in for androidx.compose.material3.TextKt (invented name material.Texts): Text, handed on to the real one.
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import graphics.Colors
import runtime.Composer
import styling.Units

object Texts {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, …, textAlign,
     * lineHeight, overflow, softWrap, maxLines, minLines, style). The lowered calls pass a zero or
     * null for what they leave at its default (their default masks don't line up with the
     * arguments), so zeros read as the defaults: colour and sizes unspecified, overflow Clip
     * (1 Clip, 2 Ellipsis, 3 Visible), no line limit, one line at least, the local text style;
     * the text wraps.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = Colors.of(color),
                fontSize = Units.of(fontSize),
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = Units.of(letterSpacing),
                textAlign = textAlign,
                lineHeight = Units.of(lineHeight),
                overflow = when (overflow) {
                    2 -> TextOverflow.Ellipsis
                    3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
                minLines = if (minLines > 0) minLines else 1,
                style = style ?: LocalTextStyle.current,
            )
        }
    }
}
