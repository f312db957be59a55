/*
 * Lays out one stepper row with a minus button, the current quantity and a plus button, all
 * centered vertically. Enabled flags, size and colors arrive already computed from
 * QuantityStepper, so this composable only arranges them.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun QuantityStepperContent(
    decrementEnabled: Boolean,
    size: StepperSize,
    onDecrement: () -> Unit,
    quantity: Int,
    textColor: Color,
    incrementEnabled: Boolean,
    onIncrement: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // UI tests find the minus button through this tag, and its description comes from a string
        // resource.
        QuantityIconButton(
            icon = Icons.Default.Remove,
            contentDescription = stringResource(2131755188),
            enabled = decrementEnabled,
            size = size,
            onClick = onDecrement,
            modifier = Modifier.testTag("quantity_decrement_button"),
        )
        // The minimum width reserves at least one button's width for the number, plus 8dp on each
        // side, so short values don't shrink the row.
        Text(
            text = quantity.toString(),
            modifier = Modifier
                .widthIn(min = size.dimension)
                .padding(horizontal = 8.dp),
            color = textColor,
            fontSize = size.fontSize.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Mirrors the decrement button; tests press it through its tag, and its own flag disables
        // it at the upper limit.
        QuantityIconButton(
            icon = Icons.Default.Add,
            contentDescription = stringResource(2131755197),
            enabled = incrementEnabled,
            size = size,
            onClick = onIncrement,
            modifier = Modifier.testTag("quantity_increment_button"),
        )
    }
}
