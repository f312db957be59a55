/*
 * Shows a token balance as a tappable card; each tap toggles a details card below it, which
 * animates in by expanding and fading in and out by shrinking and fading out.
 */
package app.ui.wallet

import app.ui.theme.appColors
import app.wallet.model.TokenBalance
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fills the parent's width and centres both cards horizontally, stacking the details card under
 * the balance card.
 */
@Composable
fun TokenBalanceSection(tokenBalance: TokenBalance) {
    val colors = appColors()
    val cardShape = RoundedCornerShape(20.dp)
    // Held with remember only, so it survives recomposition but resets to collapsed whenever the
    // section leaves the composition.
    var isExpanded by remember { mutableStateOf(false) }
    
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val token = tokenBalance.token

        // Main Balance Display
        Card(
            onClick = { isExpanded = !isExpanded },
            modifier = Modifier.fillMaxWidth(),
            shape = cardShape,
            colors = CardDefaults.cardColors(containerColor = colors.surface),
            border = BorderStroke(1.dp, colors.outline.primary)
        ) {
            TokenBalanceHeader(colors = colors, token = token, tokenBalance = tokenBalance)
        }

        // Expanded Details Card
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // Composed only while visible, including during its exit animation; it receives the
            // token but not the balance.
            TokenBalanceDetails(token = token)
        }
    }
}
