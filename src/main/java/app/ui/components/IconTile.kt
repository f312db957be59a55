package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.tokens.IconSize

/** Colouring of an [IconTile]: Tinted in the primary colour, Neutral in the surface's grey. */
enum class IconTileStyle {
    Tinted,
    Neutral,
}

/**
 * An icon centred on a tile. A [filled] tile is round and has a background in the style's colour
 * at low alpha; otherwise the tile is a transparent rounded square. The icon takes half the tile.
 */
@Composable
fun IconTile(
    icon: ImageVector,
    style: IconTileStyle,
    size: IconSize,
    filled: Boolean,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val tint = when (style) {
        IconTileStyle.Tinted -> MaterialTheme.colorScheme.primary
        IconTileStyle.Neutral -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    val shape = if (filled) CircleShape else RoundedCornerShape(8.dp)
    Box(
        modifier = modifier
            .size(size.size.dp)
            .clip(shape)
            .background(if (filled) tint.copy(alpha = 0.12f) else Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size((size.size / 2).dp),
        )
    }
}
