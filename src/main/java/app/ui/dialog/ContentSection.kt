/*
 * Keeps the width, icon, title state, label and badge color from construction and, when invoked,
 * draws one filled ButtonShell from them inside a box that fills its parent.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.style.ButtonShellStyle
import i1.b_2

/**
 * Centers a [ButtonShell] in the available space, 48dp narrower than [width].
 */
class ContentSection(
    private val width: Dp,
    private val icon: b_2,
    private val title: NameErrorState,
    private val label: String?,
    private val badgeColor: Color,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Only the constructor values vary between instances, and the style is always Filled;
            // for example, a width of 200dp gives the shell 152dp.
            ButtonShell(
                icon,
                Modifier.width(width - 48.dp),
                title,
                ButtonShellStyle.Filled,
                label,
                badgeColor,
            )
        }
    }
}
