/*
 * Draws a circular icon button that handles taps and, when given a handler, long presses, firing a
 * haptic just before each action. Both colours follow the enabled flag, and the accessibility
 * description sits on the clickable Surface, not on the Icon. ToggleButtons.ToggleButton forwards
 * to toggleIconButton through a passed composer and maps a null modifier to Modifier.
 * CalculatorKeypad's backspace key calls toggleIconButton directly.
 */
package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.ui.design.ComponentSizes
import app.ui.design.HapticType
import app.ui.design.rememberHaptics

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun toggleIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = ComponentSizes.iconButton,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    disabledContainerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
    disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    clickHaptic: HapticType = HapticType.Selection,
    longClickHaptic: HapticType = HapticType.Strong,
) {
    // One remembered haptics handle serves both click lambdas.
    val haptics = rememberHaptics()

    // Disabling swaps both colours, and combinedClickable also receives enabled, so a disabled
    // button ignores taps and long presses.
    val backgroundColor = if (enabled) containerColor else disabledContainerColor
    val foregroundColor = if (enabled) contentColor else disabledContentColor

    // Size, semantics and clicks are chained after the caller's modifier, so the caller's
    // modifiers come first.
    Surface(
        modifier = modifier
            .size(size)
            .semantics { this.contentDescription = contentDescription }
            .combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick?.let { action ->
                    {
                        // The haptic fires first and the action runs after it; the tap handler
                        // below uses the same order.
                        haptics.perform(longClickHaptic)
                        action()
                    }
                },
                onClick = {
                    haptics.perform(clickHaptic)
                    onClick()
                },
            ),
        shape = CircleShape,
        color = backgroundColor,
        contentColor = foregroundColor,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The description is null because the Surface's semantics already carry it, so the
            // label is not announced twice.
            Icon(
                imageVector = icon,
                contentDescription = null,
            )
        }
    }
}

/** [toggleIconButton] as lowered code calls it, with the composer passed by hand. */
object ToggleButtons {
    /**
     * The lowered call (LabeledActionContent's backspace key) gives no default mask, only placeholders (null,
     * false, 0) for the arguments after the long click, so those stay at toggleIconButton's defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    fun ToggleButton(
        icon: ImageVector, contentDescription: String, onClick: () -> Unit, onLongClick: (() -> Unit)?, modifier: Modifier?,
        enabled: Boolean, size: Float, containerColor: Long, contentColor: Long, disabledContainerColor: Long,
        disabledContentColor: Long, clickHaptic: HapticType?, longClickHaptic: HapticType?, composer: app.recomposer.Composer, changed: Int,
    ) = app.recomposer.Composer.call(composer) { toggleIconButton(icon, contentDescription, onClick, onLongClick, modifier ?: Modifier) }
}
