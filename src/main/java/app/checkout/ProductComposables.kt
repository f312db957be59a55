/*
 * Checkout controls for products. A pill shows either an inline minus and plus counter or a label
 * with the amount range of the product's variants. A compact row shows minus, count and plus, and
 * a transparent clickable cell hosts arbitrary content. None of them holds state: they read the
 * counts passed in and forward clicks to the given callbacks.
 */
package app.checkout

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart2.Product

val DefaultStyle = TextStyle()
@Composable
internal fun ProductQuantityControl(
    product: Product,
    tokenId: String?,
    count: Int,
    disabled: Boolean,
    onClick: () -> Unit,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Get available amounts for this token
    val availableVariants = if (tokenId != null) {
        // A token with no matching variants leaves this list empty, so min and max fall back to 0
        // and the label reads "0".
        product.variants.filter { it.tokenId == tokenId }
    } else {
        product.variants
    }

    val amounts = availableVariants.map { it.amount }
    val minAmount = amounts.minOrNull() ?: 0
    val maxAmount = amounts.maxOrNull() ?: 0

    // A single amount is shown as a plain number, a range through a formatted string of the lowest amount
    val amountText = if (minAmount == maxAmount) {
        minAmount.toString()
    } else {
        // Example: amounts 100, 250 and 500 differ, so the resource is formatted with the lowest,
        // 100.
        stringResource(2131755237, minAmount)
    }

    // Distinct variant names are counted, not entries, so one variant listed under two tokens
    // counts once when tokenId is null.
    val variantCount = availableVariants.map { it.variant }.distinct().size
    // The counter appears only with at most one variant and a positive count; with several
    // variants the label always shows, and choosing goes through onClick.
    val showCounter = variantCount <= 1 && count > 0

    val palette = MaterialTheme.colorScheme
    // The border animates between primary and outlineVariant as count moves between zero and
    // positive.
    val backgroundColor by animateColorAsState(
        if (count > 0) palette.primary else palette.outlineVariant,
        label = "ChargeProductPillBorder"
    )

    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().alpha(if (disabled) 0.35f else 1f),
        enabled = !disabled,
        shape = RoundedCornerShape(16.dp),
        color = palette.surfaceDim,
        border = BorderStroke(1.dp, backgroundColor)
    ) {
        if (showCounter) {
            // Single size: show counter with - and +
            Row(
                modifier = Modifier.Companion
                    .height(48.dp)
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decrement button
                IconButton(
                    onClick = onDecrement,
                    modifier = Modifier.Companion.size(40.dp)
                ) {
                    Text(
                        text = "-",
                        fontSize = 26.sp,
                        lineHeight = 26.sp
                    )
                }

                // Counter display
                Text(
                    text = "( $count )",
                    fontWeight = FontWeight.Companion.Bold,
                    modifier = Modifier.Companion.padding(horizontal = 8.dp)
                )

                // Increment button
                IconButton(
                    onClick = onIncrement,
                    modifier = Modifier.Companion.size(40.dp)
                ) {
                    Text(
                        text = "+",
                        fontSize = 26.sp,
                    )
                }
            }
        } else {
            // Multiple sizes or no selection: show text
            val text = if (variantCount == 1) {
                "${product.name} x$amountText"
            } else {
                amountText
            }

            // With exactly one variant the label joins the name and amount, for example "Cola" and
            // 500 give "Cola x500"; otherwise it is the amount text alone.
            Text(
                text = text,
                fontWeight = FontWeight.Companion.Medium,
                modifier = Modifier.Companion.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
            )
        }
    }
}

@Composable
internal fun ProductActionRow(
    count: Int,
    onClick: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier
) {
    val palette = MaterialTheme.colorScheme
    // The minus text calls onAction and the plus text calls onClick; the count is shown as given,
    // with no clamping.
    Surface(
        modifier = modifier.height(32.dp),
        shape = RoundedCornerShape(8.dp),
        color = palette.primary,
        contentColor = palette.onPrimary
    ) {
        Row(
            modifier = Modifier.Companion.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "-",
                modifier = Modifier.Companion.clickable(onClick = onAction)
            )
            Text(
                text = count.toString(),
                modifier = Modifier.Companion.padding(horizontal = 8.dp)
            )
            Text(
                text = "+",
                modifier = Modifier.Companion.clickable(onClick = onClick)
            )
        }
    }
}

@Composable
internal fun TokenSelectorItem(
    onSelect: () -> Unit,
    name: String,
    content: @Composable () -> Unit
) {
    val palette = MaterialTheme.colorScheme
    val contentColor = palette.onPrimary
    // The surface is transparent but supplies onPrimary as the content color, which the content
    // inherits.
    Surface(
        onClick = onSelect,
        modifier = Modifier.Companion.fillMaxHeight().size(40.dp, 32.dp),
        color = Color.Transparent,
        contentColor = contentColor
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.Companion.fillMaxSize()
        ) {
            content()
        }
    }
}
