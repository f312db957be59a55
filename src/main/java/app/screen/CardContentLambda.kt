/*
 * Shows a full-width card in the error container colours holding a message and a retry text
 * button. Kind 0 draws the card and nests a kind 1 instance inside it, which draws the row. Both
 * levels share the same paging items, so the retry handler in the row gets the items the card was
 * given.
 */
package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import androidx.paging.compose.LazyPagingItems as TransactionFilterAction

/** [kind] 0 renders the card itself, any other value renders the card's row content. */
class CardContentLambda(
    private val kind: Int,
    private val callback: TransactionFilterAction<*>
) {

    /**
     * Callers invoke kind 0. Any other kind draws only the row, without the card's background.
     */
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            Card(
                modifier = Modifier.fillMaxWidth(1f),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
            ) {
                // Builds a new kind 1 instance on each composition to draw the card body, so the
                // row gets the error container colour from the card.
                CardContentLambda(1, callback)()
            }
        } else {
            // SpaceBetween puts the message at the start and the retry button at the end. Padding
            // applies inside the full width.
            Row(
                modifier = Modifier.fillMaxWidth(1f).padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2131755807),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Keyed on the callback, so the same handler instance is kept across
                // recompositions and rebuilt only when a different paging items object is passed
                // in.
                val onClick = remember(callback) { FilterActionInvoker(callback, 1) }
                TextButton(
                    onClick = onClick,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onErrorContainer)
                ) {
                    Text(text = stringResource(R.string.retry))
                }
            }
        }
    }
}
