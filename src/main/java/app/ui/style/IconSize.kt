package app.ui.style

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Icon sizes in dp (the tiles' sizes are app.ui.tokens.IconSize). */
enum class IconSize(val size: Dp) {
    Medium(24.dp),
}
