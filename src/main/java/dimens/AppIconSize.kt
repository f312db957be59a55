package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes an AppIcon is drawn in. */
enum class AppIconSize(val size: Dp) {
    Medium(20.dp),
    Large(24.dp),
}
