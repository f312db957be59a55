package app.ui.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Container colours and size of a [app.ui.dialog.ButtonShell]. Default leaves the shell
 * transparent, so whatever is drawn behind it (e.g. a tinted circle) shows through around the icon;
 * Small and Medium are transparent shells of their own size, Primary a filled one.
 */
enum class ButtonColors(val size: Dp? = null) {
    Default,
    Filled,
    Small(24.dp),
    Medium(40.dp),
    Primary;

    /** The shell's background. */
    val containerColor: Color
        @Composable get() = when (this) {
            Default, Small, Medium -> Color.Transparent
            Filled, Primary -> MaterialTheme.colorScheme.primaryContainer
        }
}
