package app.runtime

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme's spacing, provided by ThemeDefaults.ThemedContent.
 *
 * @property base The base gap between and around elements
 */
@Immutable
data class Spacing(val base: Dp) {
    /** The base gap in whole dp. */
    constructor(base: Int) : this(base.dp)
}
