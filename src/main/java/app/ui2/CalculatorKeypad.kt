/*
 * Lays out a four-row numeric keypad and builds a cached vector icon. keypad stacks three
 * numberRow calls for 1 to 9, then a last row holding a blank cell, the zero key and a
 * toggleIconButton backspace. Every cell is a weightedBox, so the cells in a row share its width
 * equally. A digit tap passes that digit's Int to onDigitClick, while digitLabel only decides the
 * text shown. createStoreIcon builds its icon once and keeps it in the top-level store field for
 * later calls.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.ui.design.Spacing

/**
 * Weight 1f on every cell means that in a row of three cells with two Spacing.gap gaps, each cell
 * gets a third of the width left after the gaps, with content centred in it.
 */
@Composable
private fun RowScope.weightedBox(content: @Composable () -> Unit) {
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
private fun numberRow(values: List<Int>, onDigitClick: (Int) -> Unit, digitLabel: (Int) -> String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One button per list entry, in list order; an empty list gives an empty row.
        values.forEach { value ->
            weightedBox {
                TextButton(onClick = { onDigitClick(value) }) {
                    Text(text = digitLabel(value))
                }
            }
        }
    }
}

/**
 * The default digitLabel is remembered, so the same lambda instance survives recomposition; a
 * custom label can show any text, while onDigitClick still receives the plain Int.
 */
@Composable
fun keypad(
    onDigitClick: (Int) -> Unit,
    onBackspaceClick: () -> Unit,
    onClear: () -> Unit,
    backspaceContentDescription: String,
    modifier: Modifier = Modifier,
    digitLabel: (Int) -> String = remember { { digit -> digit.toString() } },
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.gap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        numberRow(values = listOf(1, 2, 3), onDigitClick = onDigitClick, digitLabel = digitLabel)
        numberRow(values = listOf(4, 5, 6), onDigitClick = onDigitClick, digitLabel = digitLabel)
        numberRow(values = listOf(7, 8, 9), onDigitClick = onDigitClick, digitLabel = digitLabel)

        // Last row: zero and backspace keys; a long press on backspace clears
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.gap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Empty cell that only takes its weighted share, which keeps zero under 2 and
            // backspace under 3.
            weightedBox {
            }
            weightedBox {
                TextButton(onClick = { onDigitClick(0) }) {
                    Text(text = digitLabel(0))
                }
            }
            // A tap runs onBackspaceClick and a long press runs onClear, each after a haptic fired
            // inside toggleIconButton.
            weightedBox {
                toggleIconButton(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = backspaceContentDescription,
                    onClick = onBackspaceClick,
                    onLongClick = onClear,
                )
            }
        }
    }
}

/**
 * Cache for createStoreIcon; it stays null until the first call.
 */
private var store: ImageVector? = null

fun createStoreIcon(): ImageVector {
    // Later calls return the cached vector, so the path below is built only on the first call.
    store?.let { return it }

    // The 24 dp default size matches the 24-unit viewport, so one path unit maps to one dp at the
    // default size.
    val icon = ImageVector.Builder(
        name = "Filled.Store",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Three subpaths, each ended by close(), all filled with solid black.
        path(fill = SolidColor(Color.Black)) {
            moveTo(20f, 4f)
            lineTo(4f, 4f)
            verticalLineToRelative(2f)
            horizontalLineToRelative(16f)
            lineTo(20f, 4f)
            close()
            moveTo(21f, 14f)
            verticalLineToRelative(-2f)
            lineToRelative(-1f, -5f)
            lineTo(4f, 7f)
            lineToRelative(-1f, 5f)
            verticalLineToRelative(2f)
            horizontalLineToRelative(1f)
            verticalLineToRelative(6f)
            horizontalLineToRelative(10f)
            verticalLineToRelative(-6f)
            horizontalLineToRelative(4f)
            verticalLineToRelative(6f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(-6f)
            horizontalLineToRelative(1f)
            close()
            moveTo(12f, 18f)
            lineTo(6f, 18f)
            verticalLineToRelative(-4f)
            horizontalLineToRelative(6f)
            verticalLineToRelative(4f)
            close()
        }
    }.build()

    store = icon
    return icon
}
