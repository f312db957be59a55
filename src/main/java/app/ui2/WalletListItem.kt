package app.ui2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.button.ButtonStyle

/**
 * Card row of the wallet actions (the composable form of the lowered ListItem in ListItemKt):
 * scales to 0.97 while pressed and dims its content when disabled. Only an enabled Primary row
 * gets the outlined border.
 */
@Composable
fun ListItem(
    title: String,
    description: String,
    vectorIcon: ImageVector,
    action: () -> Unit,
    buttonStyle: ButtonStyle,
    enabled: Boolean = true,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(
        targetValue = if (pressed && enabled) 0.97f else 1.0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200.0f),
        label = "scale",
    )
    val shape = RoundedCornerShape(20.dp)
    val colors = MaterialTheme.colorScheme
    val contentAlpha = if (enabled) 1.0f else 0.55f
    val accent = if (enabled) colors.primary else colors.primary.copy(alpha = 0.4f)
    val contentColor = if (enabled) colors.onSurface else colors.onSurface.copy(alpha = 0.5f)
    val border = if (buttonStyle == ButtonStyle.Primary && enabled) {
        BorderStroke(1.dp, colors.primary)
    } else {
        BorderStroke(1.dp, colors.outlineVariant)
    }
    Box(modifier = Modifier.scale(scale)) {
        Card(
            onClick = action,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            shape = shape,
            colors = CardDefaults.cardColors(
                containerColor = colors.surface,
                disabledContainerColor = colors.surface,
            ),
            border = border,
            interactionSource = interactionSource,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp).alpha(contentAlpha),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Surface(shape = CircleShape, color = accent.copy(alpha = 0.15f)) {
                    Icon(
                        imageVector = vectorIcon,
                        contentDescription = null,
                        tint = accent,
                        modifier = Modifier.padding(12.dp).size(28.dp),
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        color = contentColor,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = description,
                        color = colors.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
