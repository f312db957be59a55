// Stand-in for material3's DividerTokens (invented name app.nfc.ui.tokens.ColorRoles): the divider's colour role of the real ColorScheme.
package app.nfc.ui.tokens

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

object ColorRoles {
    val divider: (ColorScheme) -> Color = app.ui.tokens.ColorTokens.dividerToken
}
