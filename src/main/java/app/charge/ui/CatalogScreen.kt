/*
 * Builds the charge screen header as a column: a fixed-height row holding a close button, the
 * centered token chip and an optional clear-cart button, followed by the padded mode selector.
 * Every action is forwarded straight to the caller's callbacks.
 */
package app.charge.ui

import androidx.compose.runtime.currentComposer
import runtime.Composer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.charge.ChargeMode
import app.charge.TokenSelection

// Insets applied to the header row.
val HeaderInsets: WindowInsets = WindowInsets(0)

@Composable
fun CatalogScreen(
    mode: ChargeMode,
    tokenState: TokenSelection,
    cartStageLocked: Boolean,
    onClose: () -> Unit,
    onTokenClick: () -> Unit,
    onClearCart: () -> Unit,
    onModeChange: (ChargeMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header: close button on the left, token in the middle, clear-cart button on the right.
        Box(
            modifier = Modifier.fillMaxWidth().windowInsetsPadding(HeaderInsets).height(64.dp),
        ) {
            // The three header controls are aligned inside one 64 dp Box rather than a Row, so the
            // token chip stays centered whether or not the clear-cart button is shown.
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp).size(40.dp),
                content = closeIcon,
            )
            TokenChip(tokenState, onTokenClick, Modifier.align(Alignment.Center), Composer.of(currentComposer), 0)
            // The clear-cart button appears only in CATALOG mode while cartStageLocked is true. In
            // any other case the right side of the header stays empty.
            if (mode == ChargeMode.CATALOG && cartStageLocked) {
                IconButton(
                    onClick = onClearCart,
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp),
                    content = clearCartIcon,
                )
            }
        }
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            // ModeSelector receives the current mode and reports choices through onModeChange. The
            // padding separates it from the header row.
            ModeSelector(mode, onModeChange, null, Composer.of(currentComposer), 0)
        }
    }
}
