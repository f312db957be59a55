package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme

/**
 * Container colours of a [app.ui.dialog.ButtonShell]. Default leaves the shell transparent, so
 * whatever is drawn behind it (e.g. a tinted circle) shows through around the icon.
 */
enum class ButtonColors {
    Default,
    Filled;

    /** The shell's background. */
    val containerColor: Color
        @Composable get() = when (this) {
            Default -> Color.Transparent
            Filled -> MaterialTheme.colorScheme.primaryContainer
        }
}
