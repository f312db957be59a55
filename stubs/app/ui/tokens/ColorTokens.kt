// Stand-in for material3's ColorSchemeKeyTokens (internal there; invented name app.ui.tokens.ColorTokens): a colour role of the real ColorScheme.
package app.ui.tokens

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

object ColorTokens {
    /** DividerTokens.Color: the scheme's outlineVariant. */
    val dividerToken: (ColorScheme) -> Color = { it.outlineVariant }
}
