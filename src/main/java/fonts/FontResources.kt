package fonts

import app.R
import org.jetbrains.compose.resources.FontResource

/**
 * The app's bundled fonts (res/font).
 */
object FontResources {
    /** Headings (display and headline styles), bold. */
    val headingFont = FontResource(R.font.heading_font)

    /** Emphasised headings, heavier than [headingFont]. */
    val headingFontEmphasis = FontResource(R.font.heading_font_emphasis)

    /** Body text (title, body and label styles), regular. */
    val bodyFont = FontResource(R.font.body_font)
}
