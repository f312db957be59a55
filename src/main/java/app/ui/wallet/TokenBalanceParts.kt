package app.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.wallet.model.Token
import app.wallet.model.TokenBalance
import app.wallet.model.Wallet
import java.math.BigDecimal

/** The header of a balance card: the token's name and its balance with the token symbol. */
@Composable
fun TokenBalanceHeader(colors: AppColors, token: Token, tokenBalance: TokenBalance) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = token.name,
            color = colors.onSurface,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = "${tokenBalance.balance} ${token.symbol}",
            color = colors.primary,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * The expanded details of a balance card: the token, and its exchange rate when it is not 1.
 */
@Composable
fun TokenBalanceDetails(token: Token) {
    val muted = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        HorizontalDivider(
            modifier = Modifier.padding(bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(R.string.balance_token), color = muted, style = MaterialTheme.typography.bodySmall)
            Text(
                text = stringResource(R.string.balance_token_value, token.name),
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold,
            )
        }
        if (token.exchangeRate.compareTo(BigDecimal.ONE) != 0) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = stringResource(R.string.balance_exchange_rate), color = muted, style = MaterialTheme.typography.bodySmall)
                // Shown through toString(), unformatted.
                Text(
                    text = token.exchangeRate.toString(),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * The face of the wallet card: the card holder's name (when the wallet has one) and the
 * wristband uid, over a gradient that [holographicShift] slides and a light band at
 * [shimmerProgress] (a fraction of the card width, -1 to 2).
 */
@Composable
fun FoilTokenCard(wallet: Wallet, shimmerProgress: Float, holographicShift: Float) {
    val primary = MaterialTheme.colorScheme.primary
    val secondary = MaterialTheme.colorScheme.secondary
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = listOf(primary, secondary, primary),
                    start = Offset(holographicShift, 0f),
                    end = Offset(holographicShift + 800f, 500f),
                ),
            )
            .background(
                Brush.horizontalGradient(
                    colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.25f), Color.Transparent),
                    startX = shimmerProgress * 600f - 150f,
                    endX = shimmerProgress * 600f + 150f,
                ),
            )
            .padding(20.dp),
    ) {
        val holder = wallet.cardHolder
        if (holder != null) {
            Text(
                text = holder.name,
                modifier = Modifier.align(Alignment.TopStart),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = wallet.uid,
            modifier = Modifier.align(Alignment.BottomStart),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
