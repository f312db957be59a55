package app.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.wallet.model.Token
import java.time.ZonedDateTime

/** A paid sale's receipt: the first commit's receipt body (ReceiptScreenLambda kind 0). */
@Composable
fun ReceiptScreen(
    transactionId: String,
    transactionDate: ZonedDateTime,
    customerName: String?,
    cardUid: String,
    payment: Token,
    amount: Int,
    newBalance: Int,
) = ReceiptScreenLambda(amount, newBalance, payment, transactionId, customerName, cardUid, transactionDate)()

/** A receipt line: [label] at the start, [value] at the end, bold when [emphasised], in the secondary colour when [highlighted]. */
@Composable
fun keyValueRow(label: String, value: String, emphasised: Boolean, highlighted: Boolean, testTag: String) {
    Row(modifier = Modifier.fillMaxWidth().testTag(testTag), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (emphasised) FontWeight.Bold else null,
            color = if (highlighted) MaterialTheme.colorScheme.secondary else Color.Unspecified,
        )
    }
}

/** The line between the receipt's sections. */
@Composable
fun ReceiptDivider(modifier: Modifier?) = HorizontalDivider(modifier ?: Modifier)

/** The receipt's barcode strip: a plain solid bar in the box it is given. */
@Composable
fun ReceiptBarcode() = Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.onSurface))

/** The token's currency as the receipt prints amounts: its symbol. */
val Token.currency: String get() = symbol
