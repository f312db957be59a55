package app.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AccountTheme

/**
 * The card body of a wallet action row (app.ui2.ListItem): the icon in a chip of the theme's
 * secondary colour, then the title over the subtitle, all at [contentAlpha]. The colours come
 * already dimmed for a disabled row.
 */
@Suppress("unused")
class ListItemContent(
    private val accentColor: Color,
    private val enabled: Boolean,
    private val accentTint: Color,
    private val contentColor: Color,
    private val icon: ImageVector?,
    private val secondary: Color,
    private val contentAlpha: Float,
    private val title: String,
    private val subtitle: String,
    private val colors: AccountTheme,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp).alpha(contentAlpha),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Surface(shape = CircleShape, color = secondary) {
                icon?.let { Icon(it, contentDescription = null, tint = accentTint, modifier = Modifier.padding(12.dp).size(28.dp)) }
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = contentColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(text = subtitle, color = contentColor.copy(alpha = contentColor.alpha * 0.7f), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
