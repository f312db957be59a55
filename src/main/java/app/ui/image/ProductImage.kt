package app.ui.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.wallet.model.Token

/**
 * The token's picture in a row: a solid circle with the token's symbol, the placeholder the app shows
 * where no image is loaded.
 */
@Composable
fun ProductImage(token: Token) {
    Box(
        modifier = Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = token.symbol.take(3), color = MaterialTheme.colorScheme.onPrimaryContainer)
    }
}
