/*
 * Draws a payment receipt, or forwards to a receipt screen or a flow-row layout, depending on an
 * integer kind fixed by whichever constructor built the object. Each of the three constructors
 * sets kind and packs its own arguments into the same seven fields, which are typed Any? or Int so
 * that one object shape can carry any of the three argument sets. The invoke operator reads kind
 * and casts the fields back to the types its branch expects, so what a field means depends on
 * which constructor filled it. The object is never changed after construction, and invoke is
 * composable, so it must be called from inside a composition.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.model.Token
import app.ui.dialog.ButtonColors
import app.ui.dialog.ButtonShell
import app.ui.dialog.ButtonStyle
import app.ui2.AddressFormatter
import app.ui2.createStoreIcon
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// kind 0: receipt content, kind 1: receipt recomposition, kind 2: flow row recomposition.
// Kind 2 reuses the receipt fields for the flow row arguments.
@OptIn(ExperimentalLayoutApi::class)
class ReceiptScreenLambda {
   /**
    * Chooses the branch in invoke: 0 and 1 have their own branches, and every other value,
    * including 2, reaches the FlowRow branch.
    */
   @JvmField val kind: Int
   /**
    * For kinds 0 and 1 this holds the transaction id as a String; for kind 2 it holds the
    * Modifier, and the other Any? fields likewise hold arrangements and an alignment.
    */
   @JvmField val transactionId: Any?
   @JvmField val transactionDate: Any?
   @JvmField val customerName: Any?
   @JvmField val cardUid: Any?
   @JvmField val amount: Int
   /**
    * Holds the Token for kinds 0 and 1, or the FlowRow content lambda for kind 2.
    */
   @JvmField val payment: Any?
   @JvmField val newBalance: Int

   /**
    * Kind 0 stores the receipt values directly, and its parameter order differs from the kind 1
    * constructor, which is how the two overloads are told apart.
    */
   constructor(amount0: Int, newBalance0: Int, payment0: Token, transactionId0: String, customerName0: String?, cardUid0: String, transactionDate0: ZonedDateTime) {
      this.kind = 0
      this.transactionId = transactionId0
      this.transactionDate = transactionDate0
      this.customerName = customerName0
      this.cardUid = cardUid0
      this.amount = amount0
      this.payment = payment0
      this.newBalance = newBalance0
   }

   /**
    * Kind 1 stores the same values as kind 0 so that invoke can pass them unchanged to
    * ReceiptScreen.
    */
   constructor(transactionId0: String, transactionDate0: ZonedDateTime, customerName0: String?, cardUid0: String, payment0: Token, amount0: Int, newBalance0: Int, changedFlags: Int) {
      this.kind = 1
      this.transactionId = transactionId0
      this.transactionDate = transactionDate0
      this.customerName = customerName0
      this.cardUid = cardUid0
      this.payment = payment0
      this.amount = amount0
      this.newBalance = newBalance0
   }

   /**
    * Kind 2 maps Modifier to transactionId, the horizontal arrangement to customerName, the
    * vertical arrangement to cardUid, the item alignment to transactionDate, maxItemsInEachRow to
    * amount, maxLines to newBalance and content to payment.
    */
   constructor(
      modifier: Modifier,
      horizontalArrangement: Arrangement.Horizontal,
      verticalArrangement: Arrangement.Vertical,
      itemVerticalAlignment: Alignment.Vertical,
      maxItemsInEachRow: Int,
      maxLines: Int,
      content: @Composable FlowRowScope.() -> Unit,
      changedFlags: Int
   ) {
      this.kind = 2
      this.transactionId = modifier
      this.customerName = horizontalArrangement
      this.cardUid = verticalArrangement
      this.transactionDate = itemVerticalAlignment
      this.amount = maxItemsInEachRow
      this.newBalance = maxLines
      this.payment = content
   }

   @OptIn(ExperimentalLayoutApi::class)
   @Suppress("UNCHECKED_CAST")
   @Composable
   operator fun invoke() {
      // Each branch casts the fields back to the types its constructor stored; a field holding any
      // other type would throw ClassCastException.
      when(this.kind) {
         0 -> {
            // The receipt is five stacked sections separated by ReceiptDivider, with 16 dp between
            // children and 20 dp padding all round.
            Column(
               modifier = Modifier.padding(20.dp),
               verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
               Column(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalAlignment = Alignment.CenterHorizontally
               ) {
                  // The header text uses resource ids passed to stringResource, so the wording
                  // comes from the app's resources.
                  ButtonShell(createStoreIcon(), Modifier.testTag("store_icon"), ButtonStyle.Large, ButtonColors.Primary, false, null)
                  Spacer(Modifier.height(4.dp))
                  Text(
                     text = stringResource(2131755487),
                     modifier = Modifier.testTag("terminal_title"),
                     fontWeight = FontWeight.Bold,
                     style = MaterialTheme.typography.titleMedium.copy(fontFamily = FontFamily.Monospace, letterSpacing = 2.sp)
                  )
                  Text(
                     text = stringResource(2131755488),
                     modifier = Modifier.testTag("terminal_id"),
                     color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                     style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                  )
               }
               ReceiptDivider(null)
               Column(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalAlignment = Alignment.CenterHorizontally
               ) {
                  Text(
                     text = stringResource(2131755486),
                     modifier = Modifier.testTag("transaction_status"),
                     color = MaterialTheme.colorScheme.primary,
                     fontWeight = FontWeight.Bold,
                     style = MaterialTheme.typography.labelLarge.copy(fontFamily = FontFamily.Monospace, letterSpacing = 1.sp)
                  )
               }
               ReceiptDivider(null)
               Column(
                  modifier = Modifier.testTag("transaction_details"),
                  verticalArrangement = Arrangement.spacedBy(8.dp)
               ) {
                  // Keeps the first eight characters, so an id starting "a1b2c3d4" shows as
                  // "#A1B2C3D4"; an id shorter than eight is shown whole.
                  val shortId = (transactionId as String).take(8).uppercase()
                  keyValueRow(stringResource(2131755485), "#$shortId", false, false, "transaction_id_row")
                  // Pattern gives day/month/year with a 24-hour clock, so a time of 9:05 in the
                  // evening shows as 21:05; the default locale is read on every recomposition.
                  val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault())
                  keyValueRow(stringResource(2131755479), (transactionDate as ZonedDateTime).format(formatter), false, false, "transaction_date_row")
                  // The customer row appears only when the name is neither null nor empty, so the
                  // details section has three or four rows.
                  val name = customerName as String?
                  if (!name.isNullOrEmpty()) {
                     keyValueRow(stringResource(2131755478), name, false, false, "customer_name_row")
                  }
                  // The card uid is shown through AddressFormatter.format, not raw.
                  keyValueRow(stringResource(2131755477), AddressFormatter.format(cardUid as String), false, false, "card_uid_row")
               }
               ReceiptDivider(null)
               Column(
                  modifier = Modifier.testTag("payment_details"),
                  verticalArrangement = Arrangement.spacedBy(8.dp)
               ) {
                  // Both rows use the Token's currency, so an amount of 250 shows as 250, a space,
                  // then that currency.
                  val token = payment as Token
                  // The two boolean arguments differ between the paid and balance rows, giving the
                  // total and the new balance different treatment in keyValueRow.
                  keyValueRow(stringResource(2131755484), "$amount ${token.currency}", true, false, "total_paid_row")
                  keyValueRow(stringResource(2131755481), "$newBalance ${token.currency}", false, true, "new_balance_row")
               }
               ReceiptDivider(null)
               Column(
                  modifier = Modifier.fillMaxWidth(),
                  verticalArrangement = Arrangement.spacedBy(8.dp),
                  horizontalAlignment = Alignment.CenterHorizontally
               ) {
                  Text(
                     text = stringResource(2131755482),
                     modifier = Modifier.testTag("thank_you_text"),
                     fontWeight = FontWeight.Bold,
                     textAlign = TextAlign.Center,
                     style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace, letterSpacing = 1.sp)
                  )
                  // The box fixes the barcode area at 40 dp high and insets it 32 dp on each side.
                  Box(
                     modifier = Modifier.fillMaxWidth().height(40.dp).padding(horizontal = 32.dp).testTag("barcode_container")
                  ) {
                     ReceiptBarcode()
                  }
                  // Shows up to twelve characters of the id in upper case, four more than the id
                  // row above.
                  Text(
                     text = (transactionId as String).take(12).uppercase(),
                     modifier = Modifier.testTag("barcode_text"),
                     color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                     textAlign = TextAlign.Center,
                     style = MaterialTheme.typography.labelSmall.copy(fontFamily = FontFamily.Monospace)
                  )
               }
            }
         }
         1 -> {
            // Kind 1 forwards its stored values to ReceiptScreen in the order it expects.
            ReceiptScreen(
               transactionId as String,
               transactionDate as ZonedDateTime,
               customerName as String?,
               cardUid as String,
               payment as Token,
               amount,
               newBalance
            )
         }
         else -> {
            // Arguments are passed by position, so they must keep the order of FlowRow's
            // parameters: modifier, the two arrangements, item alignment, per-row item limit, line
            // limit and content.
            FlowRow(
               transactionId as Modifier,
               customerName as Arrangement.Horizontal,
               cardUid as Arrangement.Vertical,
               transactionDate as Alignment.Vertical,
               amount,
               newBalance,
               payment as @Composable FlowRowScope.() -> Unit
            )
         }
      }
   }
}
