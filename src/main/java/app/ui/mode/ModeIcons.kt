package app.ui.mode

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The previews of LayoutModeOption's choices: ModeIconPainter's drawings of the three layouts, and
// an icon for the automatic choice, which takes one of them.

val autoIcon: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.AutoAwesome, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}

val gridIcon: @Composable () -> Unit = { ModeIcon(0) }

val scrollIcon: @Composable () -> Unit = { ModeIcon(1) }

val listIcon: @Composable () -> Unit = { ModeIcon(2) }

@Composable
private fun ModeIcon(variant: Int) {
    val painter = ModeIconPainter(variant, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f), MaterialTheme.colorScheme.primary)
    Canvas(Modifier.fillMaxSize().padding(8.dp)) { painter(this) }
}
