/*
 * Shows a token's initial as a centered, extra-bold 18sp letter in the palette's content color,
 * wrapped in a class that is itself a composable lambda so it fits any @Composable () -> Unit
 * slot.
 */
package app.checkout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.Text
import app.wallet.model.Token

private class LabelContent(
    private val token: Token,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The bare Modifier makes the box only wrap its text, so any size or background must come
        // from the surrounding layout.
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            // First letter of the symbol, "?" when there is nothing to show
            Text(
                text = token.symbol.take(1).uppercase().ifBlank { "?" },
                color = ColorPaletteLocal.current.contentColor,
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold,
                letterSpacing = (-0.5).sp,
            )
        }
    }
}
